package sdkinit;

import android.app.Activity;

import app.messaging.FcmModule;
import app.util.Logger;

import com.alranix.service.StatisticService;

/**
 * Starts the SDK modules this app holds that nothing else starts: push messaging and the ad
 * counters. The ads start after consent, from the game activity.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * enable also fetches the push token.
     */
    public void init(Activity activity, boolean enable) {
        if (activity == null) {
            Logger.warnTagged("nf_common", "sdk init without an activity");
            return;
        }
        StatisticService.getInstance().Init(activity);
        FcmModule.getInstance().initialize(enable);
    }
}
