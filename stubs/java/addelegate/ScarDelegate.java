/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package addelegate;

import android.content.Context;

import java.util.List;

import adconfig.ScarConfig;
import app.ads.AdType;
import delegate.AdDelegate;
import delegate.DelegateListener;

/**
 * Builds the signals from the request itself: the ad unit, and the game, format, consent or
 * bidders asked for. An empty ad unit cannot sign anything.
 */
public class ScarDelegate implements AdDelegate {
    private final ScarConfig config;

    public ScarDelegate(ScarConfig config) {
        this.config = config;
    }

    private void answer(DelegateListener listener, String signals) {
        String unit = config.getAdUnitId().getId();
        if (unit == null || unit.isEmpty()) {
            listener.onSignalsCollectionFailed("No ad unit id");
        } else {
            listener.onSignalsCollected("unit=" + unit + ";" + signals);
        }
    }

    @Override
    public void requestWithOptions(Context context, String gameId, AdType adType, DelegateListener listener) {
        answer(listener, "game=" + gameId + ";format=" + adType);
    }

    @Override
    public void requestWithFlag(Context context, boolean consent, DelegateListener listener) {
        answer(listener, "consent=" + consent);
    }

    @Override
    public void requestWithList(Context context, List bidders, DelegateListener listener) {
        answer(listener, "bidders=" + bidders);
    }
}
