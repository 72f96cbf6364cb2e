/*
 * Shows an interstitial, type 3, through the JNI entry point in a started game and follows its
 * whole cycle. On close the game gets a native reward call, the InterAD_ events fire in order, one
 * impression is logged, and an Ad_Impression_Revenue event fires. One revenue record goes to a
 * tracker registered as nf_singular. Afterwards the unit loads again while checkAd stays false
 * because of the cooldown.
 */
package com.nf.applovin.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import com.nf.ad.data.AdRevenueData;
import com.nf.adapter.BaseAdapter2;

import org.json.JSONObject;

import tracker.TrackerPlugin;

import hub.ServiceHub;
import testing.Analytics;
import testing.Game;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /** An attribution tracker module, as "nf_singular" would be. */
    static class Tracker extends BaseAdapter2 implements TrackerPlugin {
        /**
         * One entry per trackAdRevenue call, holding a new object with only the three fields the
         * test reads.
         */
        final List<AdRevenueData> revenue = new ArrayList<>();

        @Override
        public void trackAdRevenue(AdRevenueData data) {
            AdRevenueData copy = new AdRevenueData();
            copy.adUnitId = data.adUnitId;
            copy.adType = data.adType;
            copy.networkName = data.networkName;
            revenue.add(copy);
        }

        @Override
        public void trackEvent(String eventName, JSONObject params) {
        }
    }

    @Test
    public void aLoadedInterstitialShowsClosesCoolsDownAndLoadsAgain() {
        Tracker tracker = new Tracker();
        ServiceHub.getRegistry().register("nf_singular", tracker);
        Game.start();
        assertTrue(ServiceHub.getAdManager().checkAd(3, "int_main"));

        try (NativeCalls calls = new NativeCalls()) {
            com.nf.jni.JniService.showAd(3, "int_main");
            Idle.settle(Duration.ofMillis(200));
            assertTrue(calls.text(), calls.text().contains("native PushJniService.onVideoAdReward(1, 3, \"int_main\")"));
        }
        assertEquals(List.of("InterAD_Request", "InterAD_show", "InterAD_Closed"),
                Analytics.names().stream().filter(n -> n.startsWith("InterAD_")).collect(Collectors.toList()));
        assertEquals(1, Collections.frequency(Analytics.adSteps("int"), "impression"));
        assertTrue(Analytics.names().contains("Ad_Impression_Revenue"));
        assertEquals(1, tracker.revenue.size());
        assertEquals("max-interstitial-1", tracker.revenue.get(0).adUnitId);
        assertEquals("INTER", tracker.revenue.get(0).adType);
        // Right after the show the placement is not ready.
        assertFalse(ServiceHub.getAdManager().checkAd(3, "int_main"));

        // After 12 s a second load has happened, yet checkAd still answers false, so the cooldown
        // outlasts those 12 seconds.
        Idle.settle(Duration.ofSeconds(12));
        assertEquals(2, Collections.frequency(Analytics.adSteps("int"), "loaded"));
        assertFalse("the cooldown has not passed", ServiceHub.getAdManager().checkAd(3, "int_main"));
    }
}
