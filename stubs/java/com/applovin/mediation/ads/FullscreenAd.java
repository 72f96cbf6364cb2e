/*
 * Stand-in for the full-screen ad formats of AppLovin MAX (interstitial, rewarded, app open).
 * A load for a non-empty unit id succeeds on the main looper, an empty one fails. A show of a
 * loaded ad reports displayed, (reward), hidden and revenue in that order and uses the ad up.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MediatedAd;
import com.applovin.impl.mediation.MediationError;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class FullscreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MediatedAd loaded;
    private boolean destroyed;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MediationError(MediationError.NO_FILL, "No ad unit id"));
                return;
            }
            loaded = new MediatedAd(adUnitId, format);
            listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        MediatedAd ad = loaded;
        loaded = null;
        MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdDisplayFailed(new MediatedAd(adUnitId, format),
                        new MediationError(MediationError.NOT_READY, "Ad is not ready"));
                return;
            }
            ad.setPlacement(placement);
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /**
     * Between displayed and hidden; the rewarded format grants its reward here.
     */
    void onShown(MediatedAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
    }
}
