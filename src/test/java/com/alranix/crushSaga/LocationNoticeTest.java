/*
 * Runs LaunchActivity under a French locale, where a location notice is required. The launch stays
 * on the notice until accept is tapped, and the two links open their pages. Accepting stores the
 * choice, opens AppActivity and clears LocationMgr's callback. A second launch then skips the
 * notice because the stored acceptance is found.
 */
package com.alranix.crushSaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util3.SpUtils;
import com.nf.location.LocationMgr;
import locationres.ViewIds;
import testing.Idle;

/**
 * The fr-rFR qualifier selects a region for which the notice is shown; the default configuration
 * skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class LocationNoticeTest {

    @Test
    public void inARegionThatNeedsItTheNoticeWaitsForAcceptThenTheGameOpens() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Letting 100 ms of queued work run is what allows the splash image to be set before it is
        // checked.
        Idle.settle(Duration.ofMillis(100));
        assertTrue(launch.splashView.getDrawable() != null);
        View accept = launch.findViewById(ViewIds.btnAccept);
        assertEquals(View.VISIBLE, accept.getVisibility());
        // No activity starts while the notice waits for an answer.
        assertNull(shadowOf(launch).getNextStartedActivity());

        // Each link starts an intent whose data is its page address.
        launch.findViewById(ViewIds.txtLinkService).performClick();
        assertEquals("https://studio.example/terms.html", shadowOf(launch).getNextStartedActivity().getDataString());
        launch.findViewById(ViewIds.txtLinkPrivacy).performClick();
        assertEquals("https://studio.example/privacy.html", shadowOf(launch).getNextStartedActivity().getDataString());

        // Accepting writes LocationAccept, starts the game, finishes the launch and removes the
        // notice view.
        accept.performClick();
        assertTrue(SpUtils.getBoolean("LocationAccept"));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        assertNull(launch.findViewById(ViewIds.btnAccept));
        assertNull("the flow's callback goes once the game opens", LocationMgr.getCallback());

        // A new launch within the same test reads the stored acceptance and goes straight to the
        // game.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(again.findViewById(ViewIds.btnAccept));
        assertEquals(AppActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
