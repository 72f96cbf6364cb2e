/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placeId;
    private final SplashAdListener listener;
    private final long loadTimeout;
    private boolean loaded;

    public SplashAd(Context context, String placeId, SplashAdListener listener, long loadTimeout) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
        this.loadTimeout = loadTimeout;
    }

    public void load() {
        MAIN.post(() -> {
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdError(new SplashAdError(1010, "no fill"));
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
     * Lays the ad over the container for one tick, then takes it away and finishes.
     */
    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView view = new TextView(context);
        view.setText(placeId);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        listener.onLoggingImpression();
        MAIN.post(() -> {
            listener.onAdTick(0);
            container.removeView(view);
            listener.onAdFinish();
        });
    }

    public void destroy() {
        loaded = false;
    }
}
