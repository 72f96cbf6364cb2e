/*
 * Shows a rewarded video, type 4, through JNI and checks that the game gets a reward call and no
 * status call. The RewardAD_ events fire in order, the request event carries the place id and an
 * adstatus of 1, and one completed video is stored for type 4. The test then drives unit 4_1's MAX
 * listener directly: displayed then hidden with no reward in between reaches native code as
 * OnAdStatusListen and not as a reward.
 */
package com.nf.applovin.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.applovin.impl.mediation.MediatedAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import hub.ServiceHub;
import testing.Analytics;
import testing.Game;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class RewardedTest {

    @Test
    public void aRewardedVideoRewardsThePlacementThenCloses() {
        Game.start();
        try (NativeCalls calls = new NativeCalls()) {
            com.nf.jni.JniService.showAd(4, "reward_coins");
            Idle.settle(Duration.ofMillis(200));
            String text = calls.text();
            assertTrue(text, text.contains("native PushJniService.onVideoAdReward(1, 4, \"reward_coins\")"));
            assertFalse(text, text.contains("OnAdStatusListen"));
        }
        List<String> rewardEvents = Analytics.names().stream().filter(n -> n.startsWith("RewardAD_")).collect(Collectors.toList());
        assertEquals(List.of("RewardAD_Request", "RewardAD_Started", "RewardAD_ShowEnd", "RewardAD_close"), rewardEvents);
        // The first RewardAD_Request event is picked from the recorded analytics so its parameter
        // bundle can be read.
        FirebaseAnalytics.Event request = Analytics.events().stream().filter(e -> e.name.equals("RewardAD_Request")).findFirst().get();
        Bundle params = request.params;
        assertEquals("reward_coins", params.getString("type"));
        assertEquals(1, params.getInt("adstatus"));
        assertEquals(1, ServiceHub.userAdStore().getUserAd(4).videoCompleteNum);
        // A video closed before its reward reaches the game as a close.
        MaxRewardedAdListener listener = (MaxRewardedAdListener) ReflectionHelpers.getField(((AdReward) Game.unit("4_1")).rewardedAd, "rewardedListener");
        // No reward callback is fired between onAdDisplayed and onAdHidden, which is what makes
        // this a close without reward.
        MediatedAd ad = new MediatedAd("max-rewarded-1", MaxAdFormat.REWARDED);
        try (NativeCalls calls = new NativeCalls()) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
            Idle.settle(Duration.ofMillis(200));
            // The status call carries 7 first, then the type 4 and the place id.
            assertTrue(calls.text(), calls.text().contains("native PushJniService.OnAdStatusListen(7, 4, \"reward_coins\")"));
            assertFalse(calls.text(), calls.text().contains("onVideoAdReward"));
        }
    }
}
