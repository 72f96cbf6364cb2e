package tracker;

import com.nf.ad.data.AdRevenueData;

import org.json.JSONObject;

/**
 * An attribution tracker module ("nf_singular", "nf_adjust", ...) that receives ad revenue.
 */
public interface TrackerPlugin {
    void trackAdRevenue(AdRevenueData data);

    void trackEvent(String eventName, JSONObject params);

    default void onAdRevenue(AdRevenueData data) {
        trackAdRevenue(data);
    }
}
