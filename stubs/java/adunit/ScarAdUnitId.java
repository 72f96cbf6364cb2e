/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package adunit;

public class ScarAdUnitId {
    private final String id;

    public ScarAdUnitId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
