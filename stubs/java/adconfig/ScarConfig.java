/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package adconfig;

import adunit.ScarAdUnitId;

public class ScarConfig {
    private final ScarAdUnitId adUnitId;

    public ScarConfig(ScarAdUnitId adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ScarAdUnitId getAdUnitId() {
        return adUnitId;
    }
}
