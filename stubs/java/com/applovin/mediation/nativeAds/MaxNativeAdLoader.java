/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader. A load for a non-empty unit id succeeds on the
 * main looper: the given view (or a template view when none is given) is filled from the ad, and
 * the revenue is paid when that view first reaches a window. An empty unit id fails.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MediatedAd;
import com.applovin.impl.mediation.MediationError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final Context context;
    private final Set<MaxAd> live = new HashSet<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(MaxNativeAdView view) {
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onNativeAdLoadFailed(adUnitId, new MediationError(MediationError.NO_FILL, "No ad unit id"));
                return;
            }
            MediatedAd ad = new MediatedAd(adUnitId, MaxAdFormat.NATIVE);
            live.add(ad);
            MaxNativeAdView target = view != null ? view : new MaxNativeAdView(context);
            target.render(ad, () -> {
                if (revenueListener != null && live.contains(ad)) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            });
            listener.onNativeAdLoaded(target, ad);
        });
    }

    public void destroy(MaxAd ad) {
        live.remove(ad);
    }

    public void destroy() {
        live.clear();
    }
}
