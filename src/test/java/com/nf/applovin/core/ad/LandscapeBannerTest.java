/*
 * In landscape, showing the bottom banner, type 2, makes the landscape banner container visible
 * with a MaxAdView in its inner container, and the portrait inner container stays empty.
 */
package com.nf.applovin.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.res2.ViewIds;
import hub.ServiceHub;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LandscapeBannerTest {

    @Test
    public void inLandscapeTheBottomBannerUsesTheLandscapeContainers() {
        Game.start();
        Activity activity = Game.activity();
        ServiceHub.getAdManager().showAd(2, "banner_main");
        Idle.settle(Duration.ofMillis(200));
        ViewGroup outer = activity.findViewById(ViewIds.ad_banner_landscape);
        ViewGroup inner = activity.findViewById(ViewIds.ad_banner_landscape1);
        assertEquals(View.VISIBLE, outer.getVisibility());
        assertTrue(inner.getChildAt(0) instanceof MaxAdView);
        // The portrait inner container has no children, so the banner was not added there as well.
        assertEquals(0, ((ViewGroup) activity.findViewById(ViewIds.banner_ad_container1)).getChildCount());
    }
}
