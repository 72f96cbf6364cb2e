/*
 * Starts the Firebase tracker against a Robolectric activity. It then checks that the tracker
 * registers in ServiceHub, sets user properties, forwards events logged through the hub and the
 * plugin manager, and reports ad revenue. Events are read back from the testing Analytics recorder
 * through last, and the running revenue sum through SpUtils, so the order of the two logAdRevenue
 * calls matters.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import app.plugin.AdSourceType;
import app.util3.SpUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.ad.data.AdInfo;
import com.nf.util.NFBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import hub.ServiceHub;
import res.XmlIds;
import testing.Analytics;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTrackerTest {

    /**
     * Returns the latest recorded event with that name, or null when none was logged.
     */
    private static FirebaseAnalytics.Event last(String name) {
        List<FirebaseAnalytics.Event> events = Analytics.events().stream().filter(e -> e.name.equals(name)).collect(Collectors.toList());
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Test
    public void theTrackerRegistersAndPassesEventsPropertiesAndRevenueOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHub.getAppManager().bindActivity(activity);
        FirebaseTracker.start(XmlIds.remote_config_defaults, list -> { });
        // Settling the main looper lets the tracker's start finish before the instance is read.
        Idle.settle(Duration.ofMillis(200));
        FirebaseTracker tracker = FirebaseTracker.getInstance();
        assertSame(tracker, ServiceHub.getRegistry().getFirebaseAdapter());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("GP", analytics.getUserProperty("Channel"));

        NFBundle bundle = NFBundle.obtain();
        // The "_int" suffix is dropped from the key and the string is sent as an int: "level_int"
        // with "3" arrives as level 3.
        bundle.putString("level_int", "3");
        ServiceHub.analytics().logEvent("level_end", bundle);
        assertEquals(3, last("level_end").params.getInt("level"));
        ServiceHub.getPluginManager().invoke(AdSourceType.FirebaseEvent, "UserProperty", "vip", "1");
        assertEquals("1", analytics.getUserProperty("vip"));
        ServiceHub.getPluginManager().invoke(AdSourceType.FirebaseEvent, "LogEvent_NFBundle", "shop_open", NFBundle.create("tab", "coins"));
        assertEquals("coins", last("shop_open").params.getString("tab"));

        AdInfo info = AdInfo.Create(3, 12, "int_main");
        info.mRevenue = 0.006;
        info.mAdPlatform = "AppLovin";
        info.mFormat = "INTER";
        tracker.logAdRevenue(info);
        Bundle revenue = last("Ad_Impression_Revenue").params;
        assertEquals(0.006, revenue.getDouble("value"), 1e-9);
        assertEquals("USD", revenue.getString("currency"));
        assertEquals("INTER", revenue.getString("ad_format"));
        assertTrue(Analytics.names().contains("ad_impression"));
        // A single 0.006 impression stays under the total-revenue threshold. No total event is
        // logged yet, and the sum is kept in SpUtils.
        assertNull(last("Total_Ads_Revenue_001"));
        assertEquals(0.006f, SpUtils.getFloat("TotalAdRevenue"), 1e-6f);
        tracker.logAdRevenue(info);
        // The second impression brings the sum to 0.006 + 0.006 = 0.012. That fires the total
        // event with this value and resets the stored sum to 0.
        assertEquals(0.012, last("Total_Ads_Revenue_001").params.getDouble("value"), 1e-6);
        assertEquals(0f, SpUtils.getFloat("TotalAdRevenue"), 0f);
    }
}
