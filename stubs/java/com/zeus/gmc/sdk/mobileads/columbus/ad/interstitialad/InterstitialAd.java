/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placeId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setAdEventListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdError(new InterstitialAdError(1010, "no fill"));
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad, which is then used up.
     */
    public void registerViewForInteraction() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MAIN.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression();
                listener.onAdClosed();
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
