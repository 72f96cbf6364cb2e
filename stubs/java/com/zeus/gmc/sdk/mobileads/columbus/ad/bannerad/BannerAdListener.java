/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad;

public interface BannerAdListener {
    void onAdLoaded(int width, int height);

    void onAdError(BannerAdError error);

    void onLoggingImpression();

    void onAdClicked();

    void onAdClosed();
}
