/*
 * Stand-in for TopOn (AnyThink) ATAdInfo: the placement that filled; no ad server is reached, so
 * it carries no revenue.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkName() {
        return "Topon";
    }

    public double getPublisherRevenue() {
        return 0;
    }
}
