/*
 * Checks the WhitePackage channel: with the manifest meta-data UMENG_CHANNEL set to WhitePackage
 * and no ad module registered, AdManager reports rewarded type 4 as ready and, on show, sends the
 * reward to native code with the same leading 1 that successful rewards carry in the other tests.
 */
package com.nf.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import hub.ServiceHub;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class WhitePackageTest {

    @Test
    public void theWhitePackageChannelPassesChecksAndRewardsWithoutAnAdModule() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // The package's meta-data can be absent, so a Bundle is made before the channel is
        // written; this happens before the activity and the AdManager are created.
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "WhitePackage");
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // The activity is handed to the hub's activity service for the show.
        ServiceHub.getActivityService().setActivity(activity);
        AdManager gate = new AdManager();

        assertTrue(gate.checkAd(4, "coins"));
        try (NativeCalls calls = new NativeCalls()) {
            gate.showAd(4, "coins");
            // The reward is delivered from posted work, so the looper runs 100 ms before the
            // recorded native calls are read.
            Idle.settle(Duration.ofMillis(100));
            assertTrue(calls.text(), calls.text().contains("native PushJniService.onVideoAdReward(1, 4, \"coins\")"));
        }
    }
}
