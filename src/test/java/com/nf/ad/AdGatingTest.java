/*
 * Tests AdManager's gating of show requests in front of an ad module. A fake module registered as
 * nf_ad records shown ads and reward callbacks that report CALL_FAILED, and a fake consent manager
 * registered as nf_google_cmp holds its callback until the test answers it. Rules added as JSON
 * through AddAdObject can block a place by Status 0, by a stored count reaching Total, by
 * foreground time below ProtectionTime or by CdTime since the last show, and can swap the ad type.
 * setUp builds a fresh module and AdManager for each test.
 */
package com.nf.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.callback.ResultCallback;
import app.util3.SpUtils;

import com.nf.ad.base.AdBase;
import com.nf.ad.data.AdInfo;
import com.nf.ad.data.AdParam;

import consent.BaseConsentManager;
import constants.AdCallType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import hub.LifecycleService;
import hub.ServiceHub;

@RunWith(RobolectricTestRunner.class)
public class AdGatingTest {

    /** The ad module as the gate sees it: which types are ready, what was shown. */
    static class Module extends AdBase {
        /**
         * Ad types that checkConfigAd reports as available; setUp starts with 2, 3 and 4.
         */
        final Set<Integer> ready = new HashSet<>();
        final List<String> shown = new ArrayList<>();
        /**
         * Types whose reward callback arrived with CALL_FAILED status, which is how a refused show
         * reaches the game.
         */
        final List<Integer> failedRewards = new ArrayList<>();

        Module() {
            setListener(new AdListener() {
                @Override
                public void onVideoAdReward(AdInfo info) {
                    if (info.mStatus == AdCallType.CALL_FAILED.getValue()) {
                        failedRewards.add(info.mType);
                    }
                }
            });
        }

        @Override
        public boolean checkConfigAd(AdParam param) {
            return ready.contains(param.mType);
        }

        @Override
        public void showConfigAd(AdParam param) {
            // Records type:place, plus @platform when a custom platform is set, so a test can see
            // whether the platform survived.
            shown.add(param.mType + ":" + param.mCpPlaceId + (param.mAdCustomPlatform == null ? "" : "@" + param.mAdCustomPlatform));
        }
    }

    /** A consent flow whose answer the test gives. */
    static class Consent extends BaseConsentManager {
        /**
         * The callback from the last requestConsent, kept so the test can answer it when it
         * chooses.
         */
        ResultCallback pending;

        @Override
        public boolean isConsentChecked() {
            return consentChecked;
        }

        @Override
        public void requestConsent(Activity activity, int flag, ResultCallback callback) {
            pending = callback;
        }

        @Override
        public void reset() {
        }

        /**
         * Marks consent as checked and ads as allowed; the test still has to fire pending itself.
         */
        void grant() {
            consentChecked = true;
            canRequestAds = true;
        }
    }

    private Module module;
    private AdManager gate;

    @Before
    public void setUp() {
        module = new Module();
        module.ready.add(3);
        module.ready.add(4);
        module.ready.add(2);
        // The module is registered under nf_ad before the AdManager is built.
        ServiceHub.getRegistry().register("nf_ad", module);
        gate = new AdManager();
    }

    /**
     * Builds one rule as JSON; for example rule("cd", 3, 1, 5, 30, 0) gives CpPlaceId cd, AdType
     * 3, AdIdx "1", Status 1, Total 5, CdTime 30 and ProtectionTime 0.
     */
    private static String rule(String cp, int type, int status, int total, int cd, int protection) {
        return "{\"CpPlaceId\":\"" + cp + "\",\"AdType\":" + type + ",\"AdIdx\":\"1\",\"Status\":" + status
                + ",\"Total\":" + total + ",\"CdTime\":" + cd + ",\"ProtectionTime\":" + protection + "}";
    }

    @Test
    public void withoutARuleTheModuleAloneDecides() {
        // With no rule for free, the first show passes because type 3 is ready; after type 3 is
        // removed, the second show is refused and reported as one failed reward for type 3.
        gate.showAd(3, "free");
        module.ready.remove(3);
        gate.showAd(3, "free");
        assertEquals(List.of("3:free"), module.shown);
        assertEquals(List.of(3), module.failedRewards);
        assertFalse(gate.checkAd(3, "free"));
    }

    @Test
    public void statusZeroTotalProtectionAndCooldownBlock() {
        // Status 0 blocks the place even though the module can show type 3.
        gate.AddAdObject(rule("off", 3, 0, 9999, 0, 0));
        gate.showAd(3, "off");
        assertTrue(module.shown.isEmpty());
        assertEquals(List.of(3), module.failedRewards);

        // The stored count Ad_capped of 2 equals the rule's Total of 2, so the place is capped;
        // the key is Ad_ plus the place id, as the later Ad_cd check also shows.
        SpUtils.putInt("Ad_capped", 2);
        gate.AddAdObject(rule("capped", 3, 1, 2, 0, 0));
        assertFalse(gate.checkAd(3, "capped"));

        // With ProtectionTime 60, 59 s resumed plus 30 s paused still blocks, because only resumed
        // time counts; 2 more resumed seconds make 61, past the 60.
        gate.AddAdObject(rule("young", 3, 1, 9999, 0, 60));
        LifecycleService lifecycle = ServiceHub.getLifecycleService();
        lifecycle.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        lifecycle.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertFalse("time in the background does not count", gate.checkAd(3, "young"));
        lifecycle.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        lifecycle.pause();
        assertTrue(gate.checkAd(3, "young"));

        // One show followed by noteAdData brings Ad_cd to 1, below Total 5, but the 30 s CdTime
        // still blocks; moving mLastTime back by 31 000 ms puts the last show past the cooldown.
        gate.AddAdObject(rule("cd", 3, 1, 5, 30, 0));
        gate.showAd(3, "cd");
        gate.noteAdData(3, "cd");
        assertEquals(1, SpUtils.getInt("Ad_cd"));
        assertFalse(gate.checkAd(3, "cd"));
        gate.GetAdObject("cd").mLastTime -= 31_000L;
        assertTrue(gate.checkAd(3, "cd"));
        // checkAd never shows an ad, so the single cd show is the only entry.
        assertEquals(List.of("3:cd"), module.shown);
    }

    @Test
    public void configuredTypesSwapWithinTheirPairOnlyWhenTheModuleCanShowThem() {
        // A rule for type 8 on bar: while 8 is not ready the type 2 request shows as 2, and once 8
        // is ready the same request shows as 8. getAdObjectByIdx finds the rule by AdType 8 and
        // AdIdx 1.
        gate.AddAdObject(rule("bar", 8, 1, 9999, 0, 0));
        gate.showAd(2, "bar");
        module.ready.add(8);
        gate.showAd(2, "bar");
        assertEquals(List.of("2:bar", "8:bar"), module.shown);
        assertNotNull(gate.getAdObjectByIdx(8, 1));
    }

    @Test
    public void aShowWaitsForConsentWhileConsentIsRequired() {
        Consent consent = new Consent();
        // With a consent manager whose consent is not yet checked, showConfigAd holds the show and
        // calls requestConsent instead.
        ServiceHub.getRegistry().register("nf_google_cmp", consent);
        AdParam param = AdParam.Create();
        param.mType = 4;
        param.mCpPlaceId = "coins";
        param.mAdCustomPlatform = "topon";
        gate.showConfigAd(param);
        // The param is recycled before consent arrives, so the held request can only keep coins
        // and topon if it does not depend on this object.
        param.Recycle();
        assertTrue(module.shown.isEmpty());
        assertNotNull(consent.pending);

        consent.grant();
        // Answering the stored callback after granting releases the held show, which is recorded
        // before the free show made afterward.
        consent.pending.onCallBack(3, null);
        gate.showAd(3, "free");
        assertEquals("the waiting copy keeps the platform; a reused param drops it", List.of("4:coins@topon", "3:free"), module.shown);
    }
}
