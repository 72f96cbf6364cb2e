/*
 * Shows and closes each view-based ad format in a started game and checks the containers they use:
 * bottom and top banners, a native ad placed at given coordinates, and a native banner. Each close
 * is checked before the next show, and Idle.settle lets posted view work run. The last part
 * removes the native-banner unit 8_1 from MaxAdManager's map and shows type 8 again, and the
 * bottom banner unit 2_1 then appears in the bottom container.
 */
package com.nf.applovin.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.nf.ad.AdsStatus;
import com.nf.ad.base.AdInterfaceState;
import com.nf.ad.data.AdParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.lorvidor.Ids;
import app.lorvidor.MaxAdManager;
import app.res2.ViewIds;
import app.util3.DeviceUtils;
import hub.ServiceHub;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private static ViewGroup group(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void bannersNativeAndNativeBannersShowInTheirContainersAndClose() {
        Game.start();
        Activity activity = Game.activity();

        // Type 2 fills the bottom container with a MaxAdView and type 1 makes the top container
        // visible.
        ServiceHub.getAdManager().showAd(2, "banner_main");
        ServiceHub.getAdManager().showAd(1, "banner_main");
        Idle.settle(Duration.ofMillis(200));
        ViewGroup bottom = group(activity, ViewIds.banner_ad_container);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        View bottomAd = group(activity, ViewIds.banner_ad_container1).getChildAt(0);
        assertTrue(bottomAd instanceof MaxAdView);
        assertEquals(View.VISIBLE, bottomAd.getVisibility());
        assertEquals(View.VISIBLE, group(activity, ViewIds.banner_ad_container_top).getVisibility());
        // Closing type 2 hides the outer bottom container and sets unit 2_1's status to Ad_Close.
        ServiceHub.getAdManager().closeAd(2);
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(AdsStatus.Ad_Close, AdInterfaceState.status(Game.unit("2_1")));

        // The last two arguments place the native ad: 500 becomes the container's Y, and the
        // container is 260 dp wide, converted to pixels with rounding.
        ServiceHub.getAdManager().showAd(5, "native_main", 10, 500);
        Idle.settle(Duration.ofMillis(200));
        ViewGroup nativeContainer = group(activity, ViewIds.native_container);
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
        assertEquals(500f, nativeContainer.getY(), 0f);
        assertEquals(DeviceUtils.dip2pxRounded(activity, 260), nativeContainer.getLayoutParams().width);
        TextView title = nativeContainer.findViewById(Ids.title_text_view);
        assertEquals("max-native-1", title.getText().toString());
        ServiceHub.getAdManager().closeAd(5);
        Idle.settle(Duration.ofMillis(200));
        // Closing the native ad removes its views as well as hiding the container.
        assertEquals(0, nativeContainer.getChildCount());
        assertEquals(View.GONE, nativeContainer.getVisibility());

        ServiceHub.getAdManager().showAd(8, "nb_main");
        Idle.settle(Duration.ofMillis(200));
        ViewGroup nativeBanner = group(activity, ViewIds.ad_native_banner);
        assertEquals(View.VISIBLE, nativeBanner.getVisibility());
        // The inner native-banner container is 60 dp high, converted with dip2px rather than the
        // rounded conversion used for the native width.
        assertEquals(DeviceUtils.dip2px(activity, 60), group(activity, ViewIds.ad_native_banner1).getLayoutParams().height);
        assertEquals(1, group(activity, ViewIds.ad_native_banner1).getChildCount());
        ServiceHub.getAdManager().closeAd(8);
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.GONE, nativeBanner.getVisibility());

        // With unit 8_1 gone, showConfigAd for type 8 still returns true and the bottom banner
        // shows instead, using the same 2_1 object that stays in the map.
        MaxAdManager.getInstance().getAdMap().remove("8_1");
        AdParam param = AdParam.Create();
        param.mType = 8;
        param.mCpPlaceId = "nb_main";
        assertTrue(ServiceHub.getAdManager().showConfigAd(param));
        Idle.settle(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertSame(Game.unit("2_1"), MaxAdManager.getInstance().getAdMap().get("2_1"));
        assertNotNull(group(activity, ViewIds.banner_ad_container1).getChildAt(0));
    }
}
