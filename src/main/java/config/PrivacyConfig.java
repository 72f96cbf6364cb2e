package config;

import android.content.Context;

import com.alranix.crushSaga.R;

public abstract class PrivacyConfig {
    /**
     * Whether the ad privacy sheet may show the advertiser and token rows (bool
     * lib_privacy_detail).
     */
    public static boolean isDetailEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.lib_privacy_detail);
    }
}
