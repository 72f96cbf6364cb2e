/*
 * Stand-in for an ad that AppLovin MAX filled: built from the request only (unit id, format and
 * placement). Its network is AppLovin itself and it carries no revenue, since no ad server is
 * reached here.
 */
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

public class MediatedAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private String placement;

    public MediatedAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    @Override
    public double getRevenue() {
        return 0;
    }
}
