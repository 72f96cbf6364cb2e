package hub;

/**
 * Totals of full-screen ads: closes, and the revenue of their impressions.
 */
public class Rewards {
    private int closedAds;
    private double impressionRevenue;
    private double fullScreenRevenue;

    public synchronized void onAdClosed() {
        closedAds++;
    }

    public synchronized void onImpressionRevenue(double revenue) {
        impressionRevenue += revenue;
    }

    public synchronized void onFullScreenImpressionRevenue(double revenue) {
        fullScreenRevenue += revenue;
    }
}
