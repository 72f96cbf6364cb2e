/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String placeId;
    private AdSize adSize = AdSize.BANNER;
    private BannerAdListener listener;
    private boolean loaded;
    private boolean impressed;

    public BannerAdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null && loaded) {
                listener.onAdClicked();
            }
        });
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdEventListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdError(new BannerAdError(1010, "no fill"));
                return;
            }
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText(placeId);
            addView(label);
            loaded = true;
            impressed = false;
            listener.onAdLoaded(adSize.getWidth(), adSize.getHeight());
            if (isAttachedToWindow()) {
                reportImpression();
            }
        });
    }

    private void reportImpression() {
        if (loaded && !impressed && listener != null) {
            impressed = true;
            listener.onLoggingImpression();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    public void destroy() {
        loaded = false;
        listener = null;
        removeAllViews();
    }
}
