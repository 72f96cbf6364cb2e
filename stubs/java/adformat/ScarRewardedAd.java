/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package adformat;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.h_2;

import adconfig.ScarConfig;
import app.ads.MediaItem;

public class ScarRewardedAd extends ScarFullScreenAd {
    private final h_2 listener;

    public ScarRewardedAd(Context context, ScarConfig config, MediaItem mediaItem, d_2 errorHandler, h_2 listener) {
        super(config, mediaItem, errorHandler, listener);
        this.listener = listener;
    }

    @Override
    void onShown() {
        listener.onUserEarnedReward();
    }
}
