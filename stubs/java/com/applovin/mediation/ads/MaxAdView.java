/*
 * Stand-in for AppLovin MAX's MaxAdView (banner). A load for a non-empty unit id succeeds on the
 * main looper and puts a plain view naming the unit inside; an empty one fails. The ad counts as
 * displayed, with its revenue, the first time auto refresh is started while it is loaded.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.impl.mediation.MediatedAd;
import com.applovin.impl.mediation.MediationError;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MediatedAd loaded;
    private boolean displayed;
    private boolean autoRefresh = true;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Stored but never read in this stub, whereas MAX reads some extra parameters, such as
     * adaptive_banner, when it loads.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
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
            // Always the banner format here, whereas MAX picks banner or leader from the device
            // when no format is given.
            loaded = new MediatedAd(adUnitId, MaxAdFormat.BANNER);
            displayed = false;
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText(adUnitId);
            content.setGravity(Gravity.CENTER);
            content.setBackgroundColor(Color.LTGRAY);
            content.setTextColor(Color.BLACK);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded(loaded);
        });
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        MediatedAd ad = loaded;
        if (ad != null && !displayed) {
            displayed = true;
            MAIN.post(() -> {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onAdDisplayed(ad);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            });
        }
    }

    /**
     * Only clears a flag that nothing reads, since this stub never refreshes; MAX stops its timed
     * reloads.
     */
    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        removeAllViews();
    }
}
