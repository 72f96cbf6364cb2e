/*
 * Checks where plugin invocations and video rewards go. With the default library setting they
 * reach native PushJniService; once LibConfig.lib_cocos is switched, the same calls are evaluated
 * as JavaScript through the Cocos JS bridge. In that path the reward's place id sits inside a
 * single-quoted string, so a place id containing an apostrophe must come out escaped. Idle.settle
 * runs the posted work before each check.
 */
package com.alranix.service;

import static org.junit.Assert.assertTrue;

import app.plugin.AdSourceType;

import com.alranix.crushSaga.AppActivity;
import com.nf.ad.data.AdInfo;
import com.nf.service.PushJniService;

import config.LibConfig;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hub.ServiceHub;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    @Test
    public void eventsGoToNativeCodeOrWithoutCocosToJs() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The native reward call lists these values as (9, 4, "reward_coins"): the second argument
        // comes first, then the first.
        AdInfo info = AdInfo.Create(4, 9, "reward_coins");
        try (NativeCalls calls = new NativeCalls()) {
            ServiceHub.getPluginManager().invoke(AdSourceType.CocosActivity, "SimulateBackgroundAction", "1");
            PushJniService.OnVideoAdRewardTest(activity, info);
            Idle.settle(Duration.ofMillis(100));
            assertTrue(calls.text(), calls.text().contains("native PushJniService.SimulateBackgroundAction(1)"));
            assertTrue(calls.text(), calls.text().contains("native PushJniService.onVideoAdReward(9, 4, \"reward_coins\")"));
        }

        // Pointing lib_cocos at the lib_location_debug resource switches both the plugin call and
        // the reward to the JS bridge.
        LibConfig.lib_cocos = com.alranix.crushSaga.R.bool.lib_location_debug;
        ServiceHub.getPluginManager().invoke(AdSourceType.CocosActivity, "SimulateBackgroundAction", "0");
        PushJniService.OnVideoAdRewardTest(activity, info);
        Idle.settle(Duration.ofMillis(100));
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluated().contains("NFPlatformMgr.SimulateBackgroundAction(\"0\");"));
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluated().stream()
                .anyMatch(s -> s.startsWith("PlatformMgr.OnVideoAdReward(\"") && s.contains("'mPlaceId':'reward_coins'")));
        // The Java literal in the check below is the text bob\\'s_chest: two backslashes before
        // the apostrophe in the evaluated script.
        PushJniService.OnVideoAdRewardTest(activity, AdInfo.Create(4, 9, "bob's_chest"));
        Idle.settle(Duration.ofMillis(100));
        assertTrue(Cocos2dxJavascriptJavaBridge.getEvaluated().toString(), Cocos2dxJavascriptJavaBridge.getEvaluated().stream()
                .anyMatch(s -> s.contains("'mPlaceId':'bob\\\\'s_chest'")));
    }
}
