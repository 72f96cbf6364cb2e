/*
 * Checks MaxAdManager after the game starts: it holds one ad unit for each configured key, nine in
 * all, and is registered as the nf_ad module. Both the AppLovin SDK and ATSDK are initialized,
 * with the SDK key and the max mediation provider from the configuration. Every unit has loaded,
 * and exactly one init_success step is logged.
 */
package app.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.applovin.sdk.AppLovinSdk;
import com.nf.ad.base.AdInterfaceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import hub.ServiceHub;
import testing.Analytics;
import testing.Game;

@RunWith(RobolectricTestRunner.class)
public class MaxAdManagerTest {

    @Test
    public void initCreatesOneUnitPerConfiguredEntryAndLoadsThemAfterTheSdkStarts() {
        Game.start();
        MaxAdManager manager = MaxAdManager.getInstance();

        // Both sides are TreeSets, so a mismatch prints the keys sorted; set equality itself
        // ignores order.
        assertEquals(new TreeSet<>(Set.of("1_1", "2_1", "3_1", "4_1", "5_1", "7_1", "8_1", "9_1", "14_1")),
                new TreeSet<>(manager.getAdMap().keySet()));
        assertSame(manager, ServiceHub.getModuleRegistry().getAd("nf_ad"));
        AppLovinSdk sdk = AppLovinSdk.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(sdk.isInitialized());
        assertEquals("crush-saga-max-sdk-key", sdk.getInitializationConfiguration().getSdkKey());
        assertEquals("max", sdk.getInitializationConfiguration().getMediationProvider());
        assertTrue(ATSDK.isInitialized());
        // Every unit in the map must report loaded, which only happens once loading has begun
        // after the SDK starts.
        assertTrue(manager.getAdMap().values().stream().allMatch(AdInterfaceState::loaded));
        // Unit 3_1 carries the configured interstitial id.
        assertEquals("max-interstitial-1", manager.getAdMap().get("3_1").getAdUnitId());
        // Exactly one init_success step shows that initialization was reported once, not once per
        // unit.
        assertEquals(1, Analytics.adSteps("init_success").size());
    }
}
