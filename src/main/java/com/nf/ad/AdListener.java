package com.nf.ad;

import com.nf.ad.data.AdInfo;

/**
 * Receives what the ad module reports. The AdInfo is pooled and recycled after each call, so a
 * listener must not keep it.
 */
public abstract class AdListener {
    public void onAdStatusListen(AdInfo info) {
    }

    public void onVideoAdReward(AdInfo info) {
    }

    public void onAdRevenueListen(AdInfo info) {
    }

    /**
     * Impressions are statuses too: by default they reach onAdStatusListen.
     */
    public void onAdImpressionListen(AdInfo info) {
        onAdStatusListen(info);
    }

    public void initStartSdk() {
    }

    public void initSdkFinish() {
    }
}
