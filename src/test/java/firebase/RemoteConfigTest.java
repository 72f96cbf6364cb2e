/*
 * Sets remote-config server values, starts the tracker with a consumer that collects each
 * delivered NFList of FBCData, and checks where each value ends up. Plain keys are listed with
 * their type and source. The ad-rule object goes to the ad manager instead of the list, and
 * max_config updates the MAX remote config. A second batch of server values is picked up without
 * another start call and arrives as a second list.
 */
package firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nf.model.FBCData;
import com.nf.model.NFList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lorvidor.MaxAdManager;
import hub.ServiceHub;
import res.XmlIds;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Returns the first entry with the key in a delivered list, or null when the key isn't listed.
     */
    private static FBCData entry(NFList<FBCData> list, String key) {
        return list.mValue.stream().filter(d -> d.mKey.equals(key)).findFirst().orElse(null);
    }

    @Test
    public void fetchedValuesReachTheListTheAdRulesAndTheMaxConfig() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHub.getAppManager().bindActivity(activity);
        MaxAdManager.initAds(false);
        FirebaseRemoteConfig.setServerValues(Map.of(
                "coins_int", "5",
                "level_ad_object", "{\"CpPlaceId\":\"level_end\",\"AdType\":3,\"Status\":1,\"Total\":9999}",
                "max_config", "{\"mixbanner_open\":1,\"mixinter_open\":1,\"mixinter_cd_time\":45}"));
        List<NFList<FBCData>> lists = new ArrayList<>();
        FirebaseTracker.start(XmlIds.remote_config_defaults, list -> lists.add(list));
        // The fetch completes asynchronously; settling lets exactly one list arrive before the
        // checks.
        Idle.settle(Duration.ofMillis(300));

        assertEquals(1, lists.size());
        FBCData coins = entry(lists.get(0), "coins_int");
        assertEquals(1, coins.mDataType);
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_REMOTE, coins.mSource);
        assertEquals(5, coins.getInt());
        // InterstitialCd is not set on the server, so it comes from the XML defaults and carries
        // the default source.
        assertEquals("300", entry(lists.get(0), "InterstitialCd").mValue);
        assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT, entry(lists.get(0), "InterstitialCd").mSource);
        assertNull("the ad rule is consumed, not listed", entry(lists.get(0), "level_ad_object"));
        assertTrue(lists.get(0).toString().contains("\"mKey\":\"coins_int\""));
        assertNotNull(ServiceHub.getAdManager().GetAdObject("level_end"));
        // mixbanner_open 1 shows up as bannerMode 1, and mixinter_cd_time 45 as mixInterCdTime 45.
        assertEquals(1, MaxAdManager.getInstance().getRemoteConfig().bannerMode);
        assertEquals(45, MaxAdManager.getInstance().getRemoteConfig().mixInterCdTime);
        assertEquals(5L, FirebaseTracker.getInstance().getLong("coins_int"));
        assertEquals(5, com.alranix.service.JniService.getFirebaseRemoteConfig("coins_int"));

        FirebaseRemoteConfig.setServerValues(Map.of("coins_int", "7", "max_config", "{\"mixbanner_open\":0}"));
        Idle.settle(Duration.ofMillis(300));
        assertEquals(2, lists.size());
        // Only coins_int is listed in the update. max_config changed too, but it is applied to the
        // MAX config rather than listed.
        assertEquals(1, lists.get(1).size());
        assertEquals("7", entry(lists.get(1), "coins_int").mValue);
        assertEquals(0, MaxAdManager.getInstance().getRemoteConfig().bannerMode);
    }
}
