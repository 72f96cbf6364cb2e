/*
 * Stand-in for AppLovin MAX's MaxRewardedAd (see FullscreenAd): one instance per unit id, and a
 * shown ad grants the default reward between displayed and hidden.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MediatedAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        rewardedListener = listener;
        setAdListener(listener);
    }

    @Override
    void onShown(MediatedAd ad) {
        // Grants MAX's default reward on every show, whereas MAX grants the ad unit's configured
        // reward, and only once it is earned.
        rewardedListener.onUserRewarded(ad, MaxReward.createDefault());
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(getAdUnitId());
        }
    }
}
