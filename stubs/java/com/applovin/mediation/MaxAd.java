/*
 * Stand-in for AppLovin MAX's MaxAd.
 */
package com.applovin.mediation;

/**
 * Declares only some of the getters of AppLovin's MaxAd, which also has others such as
 * getCreativeId and getWaterfall.
 */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    String getNetworkPlacement();

    double getRevenue();
}
