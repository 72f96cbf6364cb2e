/*
 * Drives the ad entry points of both JniService classes against a started game and checks each
 * result through the visibility and position of the banner and native containers. Every show or
 * close call is followed by Idle.settle, and the view is only checked after that wait. The
 * PRIVATE_SHOW preference is turned on for one call and then off again, so the calls after it run
 * without it.
 */
package com.nf.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res2.ViewIds;
import app.util3.DeviceUtils;
import app.util3.SpUtils;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class JniAdsTest {

    @Test
    public void nativeAdCallsReachTheAdGateAndTheUnits() {
        Game.start();
        Activity activity = Game.activity();
        View banner = activity.findViewById(ViewIds.banner_ad_container);

        // Availability is checked in three forms, all expected true here: by type and place id, by
        // JSON carrying mType and mCpPlaceId, and by type alone.
        assertTrue(JniService.checkAd(3, "int_main"));
        assertTrue(JniService.CheckConfigAd("{\"mType\":4,\"mCpPlaceId\":\"reward_coins\"}"));
        assertTrue(com.alranix.service.JniService.checkAD(3, "int_main"));
        assertTrue(com.alranix.service.JniService.getADStatus(2));

        // The JSON form with mType 2 targets banner_main; the banner container is expected visible
        // after the show and gone after the close.
        JniService.ShowConfigAd("{\"mType\":2,\"mCpPlaceId\":\"banner_main\"}");
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, banner.getVisibility());
        JniService.CloseConfigAd("{\"mType\":2,\"mCpPlaceId\":\"banner_main\"}");
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, banner.getVisibility());

        // With the privacy flag on, showAd(2, "banner_main") must leave the banner gone; the flag
        // goes back to false at once so the native show below is not held back.
        SpUtils.putBoolean("PRIVATE_SHOW", true);
        JniService.showAd(2, "banner_main");
        Idle.settle(Duration.ofMillis(200));
        assertEquals("no ad while the privacy notice is up", View.GONE, banner.getVisibility());
        SpUtils.putBoolean("PRIVATE_SHOW", false);

        // The four-argument form with type 5 places the native container at x 10 and y equal to
        // the screen height minus 480 dp in pixels; for example, a 1920 px screen at density 2
        // gives y = 1920 - 960 = 960.
        JniService.showAd(5, "native_main", 0, 0);
        Idle.settle(Duration.ofMillis(200));
        View nativeAd = activity.findViewById(ViewIds.native_container);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(10f, nativeAd.getX(), 0f);
        assertEquals(DeviceUtils.getScreenHeight(activity) - DeviceUtils.dip2px(activity, 480), nativeAd.getY(), 0f);
        JniService.closeAd(5);
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, nativeAd.getVisibility());

        // Type 17 in the four-argument form must not make the banner visible.
        JniService.showAd(17, "banner_main", 0, 0);
        Idle.settle(Duration.ofMillis(200));
        assertFalse("the four-argument form drops other types", banner.getVisibility() == View.VISIBLE);
    }
}
