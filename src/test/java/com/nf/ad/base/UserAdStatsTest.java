/*
 * Checks that an ad unit's impression, revenue, click and close callbacks are stored in the
 * database row for its type. The row is read back through a second Room handle on the same file,
 * nf_basic-data.db, and is looked up by type 3 and the key int.
 */
package com.nf.ad.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import ad.store.AdData;

import com.nf.model.NFParamAd;
import com.nf.room.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.room.Room;

@RunWith(RobolectricTestRunner.class)
public class UserAdStatsTest {

    @Test
    public void anAdsImpressionClickRevenueAndCloseAreStoredForItsType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NFParamAd param = new NFParamAd();
        param.Value = "max-interstitial-1";
        // An empty anonymous subclass gives an AdInterface for type 3 with the interstitial unit
        // id.
        AdInterface unit = new AdInterface(activity, param, 3) {
        };
        unit.onAdSdkImpression("AppLovin", 2.0);
        // Six revenues of 0.002: the total becomes 0.012 and the last is 0.002, while the
        // first-five count stops at 5 with a sum of 0.010.
        for (int i = 0; i < 6; i++) {
            unit.onAdSdkRevenue("AppLovin", 0.002);
        }
        unit.onAdSdkClick("AppLovin");
        // The close is what raises videoCompleteNum to 1.
        unit.onAdSdkClose("AppLovin");

        AppDatabase reopened = Room.databaseBuilder(activity, AppDatabase.class, "nf_basic-data.db").build();
        AdData row = reopened.getAdDao().findAdData(3, "int");
        // The extra handle is closed once the row is read, so it does not stay open after the
        // test.
        reopened.getConnection().getDatabase().close();
        assertEquals(1, row.impressionNum);
        assertEquals(1, row.clickNum);
        assertEquals(1, row.videoCompleteNum);
        assertEquals(5, row.total5RevenueNum);
        assertEquals("the first five revenues", 0.010, row.total5Revenue, 1e-9);
        assertEquals(0.002, row.lastRevenue, 1e-9);
        assertEquals(0.012, row.totalRevenue, 1e-9);
    }
}
