/*
 * Checks that analytics calls from both JniService classes reach the recorded analytics events and
 * also the modules registered under ShuShuEvent and DataTower. An activity is bound and
 * FirebaseTracker started first, and then two listeners are registered that record each event's
 * action and first string, so later asserts can see which module got which call. The params helper
 * reads the newest recorded event of a given name, so a repeated event name only checks its latest
 * call.
 */
package com.nf.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Bundle;

import app.plugin.AdSourceType;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.event.NFEvent;

import firebase.FirebaseTracker;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import hub.ServiceHub;
import res.XmlIds;
import testing.Analytics;

@RunWith(RobolectricTestRunner.class)
public class JniAnalyticsTest {

    /**
     * Scans the recorded events from the end so the most recent match wins; when no event has the
     * name it throws AssertionError, which fails the test.
     */
    private static Bundle params(String event) {
        List<FirebaseAnalytics.Event> events = Analytics.events();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name.equals(event)) {
                return events.get(i).params;
            }
        }
        throw new AssertionError("no event " + event);
    }

    @Test
    public void nativeAnalyticsCallsReachAnalyticsAndTheirGroupsModules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHub.getAppManager().bindActivity(activity);
        FirebaseTracker.start(0, null);
        List<String> shushu = new ArrayList<>();
        List<String> dataTower = new ArrayList<>();
        ServiceHub.getInstance().register(AdSourceType.ShuShuEvent, (NFEvent e) -> shushu.add(e.mEventAction + ":" + e.getString(0)));
        ServiceHub.getInstance().register(AdSourceType.DataTower, (NFEvent e) -> dataTower.add(e.mEventAction + ":" + e.getString(0)));

        // A payload marked custom_event is expected in analytics with its level param and also at
        // ShuShu as a TrackJson action.
        JniService.onEventCount("level_start", "{\"level\":\"4\",\"custom_event\":\"true\"}");
        assertEquals("4", params("level_start").getString("level"));
        assertEquals(List.of("TrackJson:level_start"), shushu);

        // track_group picks the target: group 1 is checked in analytics, and group 2 is expected
        // at both ShuShu and DataTower. A non-empty payload with no track_group must throw
        // JSONException.
        JniService.onTrack("boss", "{\"track_group\":1,\"hp\":30}");
        assertEquals(30, params("boss").getInt("hp"));
        JniService.onTrack("shop", "{\"track_group\":2,\"item\":\"gem\"}");
        assertTrue(shushu.contains("TrackJson:shop"));
        assertTrue(dataTower.contains("TrackJson:shop"));
        try {
            JniService.onTrack("broken", "{\"item\":\"gem\"}");
            fail("a non-empty payload needs its group");
        } catch (JSONException expected) {
        }

        // DataTower records the timer call under TrackTimerJson with the timer_event value,
        // level_time, as its first string.
        JniService.onTrackTimer("start", "{\"track_group\":2,\"timer_event\":\"level_time\"}");
        assertTrue(dataTower.contains("TrackTimerJson:level_time"));
        // The user properties reach ShuShu as the JSON object's string form. onEventUserProperty
        // sets a Firebase user property that reads back as "12".
        JniService.onUserProperty("userSet", "{\"vip\":1}");
        assertTrue(shushu.contains("UserPropertiesJson:" + new JSONObject("{\"vip\":1}")));
        JniService.onEventUserProperty("player_level", "12");
        assertEquals("12", FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getUserProperty("player_level"));

        // The three-argument form pairs comma-separated names with values by position, "level"
        // with "3", "coin name" with "50" and "session_start" with "x". The test expects the event
        // name first_open, the key coin_name and the key K_session_start. Sending "first_open"
        // directly is expected to be logged as Lfirst_open.
        com.alranix.service.JniService.onEventCount("first-open", "level,coin name,session_start", "3,50,x");
        Bundle counted = params("first_open");
        assertEquals("3", counted.getString("level"));
        assertEquals("50", counted.getString("coin_name"));
        assertEquals("x", counted.getString("K_session_start"));
        com.alranix.service.JniService.onEventCount("first_open", "a", "1");
        assertEquals("1", params("Lfirst_open").getString("a"));
    }
}
