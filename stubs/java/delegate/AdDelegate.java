/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package delegate;

import android.content.Context;

import java.util.List;

import app.ads.AdType;

/**
 * Collects the bidding signals that the host sends with an ad request.
 */
public interface AdDelegate {
    void requestWithOptions(Context context, String gameId, AdType adType, DelegateListener listener);

    void requestWithFlag(Context context, boolean consent, DelegateListener listener);

    void requestWithList(Context context, List bidders, DelegateListener listener);
}
