/*
 * Stand-in for TopOn (AnyThink) ATBannerView. A load for a non-empty placement succeeds on the
 * main looper and shows a plain view naming the placement; it counts as shown once attached to a
 * window.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made. On the main looper, a non-empty placement always loads and fills the
     * view with grey text of its id, unlike TopOn, which fetches an ad that may fail.
     */
    public void loadAd() {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailed(new AdError("4001", "placement id is empty"));
                return;
            }
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText(placementId);
            content.setGravity(Gravity.CENTER);
            content.setBackgroundColor(Color.LTGRAY);
            content.setTextColor(Color.BLACK);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            shown = false;
            listener.onBannerLoaded();
            if (isAttachedToWindow()) {
                reportShow();
            }
        });
    }

    private void reportShow() {
        if (loaded && !shown && listener != null) {
            shown = true;
            listener.onBannerShow(new ATAdInfo(placementId));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }
}
