/*
 * Walks one full consent flow with the region set to require consent and the form answering
 * obtained. The manager is a singleton that is also registered as the nf_google_cmp module. A
 * request is answered with 0 and then 3 while a second request made during the flow gets no
 * answer. Afterwards the state flags, the SpUtils markers and the native CMPPolicy status all
 * reflect consent. A reset through the native bridge clears the state, and the info reloads a
 * minute later.
 */
package app.consent.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import consent.BaseConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util3.SpUtils;
import hub.ServiceHub;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {

    @Test
    public void aRequiredConsentShowsTheFormAndItsChoiceReachesTheCallerAndTheAdGates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is bound to the app manager before any request.
        ServiceHub.getAppManager().bindActivity(activity);
        UserMessagingPlatform.setRegionStatus(ConsentInformation.ConsentStatus.REQUIRED);
        UserMessagingPlatform.setFormChoice(ConsentInformation.ConsentStatus.OBTAINED);
        GoogleConsentManager manager = GoogleConsentManager.getInstance();
        // The manager reached through the module registry must be the same object as the
        // singleton.
        BaseConsentManager registered = (BaseConsentManager) ServiceHub.getModuleRegistry().getModule("nf_google_cmp");
        assertTrue(registered == manager);
        assertTrue(manager.isConsentRequired());
        assertFalse(manager.hasConsent());

        List<Integer> codes = new ArrayList<>();
        List<Integer> dropped = new ArrayList<>();
        // Both requests are made before any time passes: the first caller hears 0 and then 3, and
        // the second hears nothing at all, as dropped shows below.
        manager.requestConsent(activity, 0, (code, msg) -> codes.add(code));
        manager.requestConsent(activity, 0, (code, msg) -> dropped.add(code));
        Idle.settle(Duration.ofMillis(200));

        assertEquals(List.of(0, 3), codes);
        assertTrue(dropped.isEmpty());
        assertTrue(manager.isConsentChecked());
        assertTrue(manager.hasConsent());
        assertTrue(manager.isConsentObtained());
        assertFalse(manager.isConsentRequired());
        // The outcome is stored in SpUtils as three separate strings: what happened, the status
        // and the source flow.
        assertEquals("show_success", SpUtils.getString("cmp_pop_show"));
        assertEquals("obtained", SpUtils.getString("cmp_pop_status"));
        assertEquals("first_flow", SpUtils.getString("cmp_pop_source"));
        assertEquals("Obtained", com.nf.jni.JniService.customMethodByString("CMPPolicy", "consentStatus"));

        // With consent already obtained, a new request is answered with 0 right away, without
        // advancing time, and the source becomes next_flow.
        manager.requestConsent(activity, 0, (code, msg) -> codes.add(code));
        assertEquals(List.of(0, 3, 0), codes);
        assertEquals("next_flow", SpUtils.getString("cmp_pop_source"));

        // The reset comes through the same native bridge the game uses; afterwards the bridge
        // reports the status as "0".
        com.nf.jni.JniService.customMethod("CMPPolicy", "reset");
        assertFalse(manager.isConsentChecked());
        assertFalse(manager.hasConsent());
        assertEquals("0", com.nf.jni.JniService.customMethodByString("CMPPolicy", "consentStatus"));
        // Sixty-one seconds lets the reload that follows the reset run before the next request.
        Idle.settle(Duration.ofSeconds(61));
        List<Integer> afterReset = new ArrayList<>();
        manager.requestConsent(activity, 0, (code, msg) -> afterReset.add(code));
        Idle.settle(Duration.ofMillis(200));
        assertEquals("the info reloaded a minute after the reset, so the form shows at once", List.of(3), afterReset);
    }
}
