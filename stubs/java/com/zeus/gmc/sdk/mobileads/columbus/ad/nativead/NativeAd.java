/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placeId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setAdEventListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdError(NativeAdError.NO_FILL);
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean hasExpired() {
        return destroyed;
    }

    /**
     * The ad counts as seen once its views are registered; a click on one of them is reported.
     */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
        MAIN.post(() -> {
            if (listener != null && !destroyed) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public String getAdTitle() {
        return placeId;
    }

    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public Double getAdStarRating() {
        return null;
    }

    public String getIconPath() {
        return null;
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdChoiceClickUrl() {
        return null;
    }

    public String getAdChoiceImageUrl() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
