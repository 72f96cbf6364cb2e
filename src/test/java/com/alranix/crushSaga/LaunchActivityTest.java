/*
 * Checks LaunchActivity's routing. Where no location notice is needed, it opens AppActivity at
 * once and finishes. A push message id in the launch intent is passed on, so the game logs one
 * nf_fcm event per notification, both at start and on a new intent.
 */
package com.alranix.crushSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import app.util3.SpUtils;
import locationres.ViewIds;
import testing.Analytics;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void whereNoNoticeIsNeededTheLaunchGoesStraightToTheGame() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // No accept button means the notice was not shown under the default test configuration.
        assertEquals(null, launch.findViewById(ViewIds.btnAccept));
        assertEquals(AppActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
        // Skipping the notice does not record an acceptance.
        assertFalse(SpUtils.getBoolean("LocationAccept"));
    }

    @Test
    public void aNotificationLaunchAndANotificationTapInTheGameLogThePush() {
        // The message id extra is what marks this launch as a notification tap.
        Intent tap = new Intent(Intent.ACTION_MAIN).putExtra("google.message_id", "m1");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tap).setup().get();
        Intent started = shadowOf(launch).getNextStartedActivity();
        assertEquals("m1", started.getStringExtra("google.message_id"));

        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, started).setup();
        // Idle runs 1.5 s of queued work before counting, so a delayed log call is included.
        Idle.settle(Duration.ofMillis(1500));
        assertEquals(1, Collections.frequency(Analytics.names(), "nf_fcm"));

        // A second tap delivered to the running game as a new intent logs a second event.
        game.newIntent(new Intent(tap).putExtra("google.message_id", "m2"));
        assertEquals(2, Collections.frequency(Analytics.names(), "nf_fcm"));
    }
}
