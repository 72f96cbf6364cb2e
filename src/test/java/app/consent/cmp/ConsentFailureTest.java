/*
 * Checks how the Google consent manager recovers from a failed consent-info update. The first
 * request is answered with code 1 and stores update_fail, and consent stays false. A request made
 * while the retry is pending is answered by that retry a minute later, and a request made after it
 * gets code 3 at once because the info is already loaded.
 */
package app.consent.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util3.SpUtils;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class ConsentFailureTest {

    @Test
    public void aFailedUpdateAnswersOneAndIsRetriedAfterAMinute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleConsentManager manager = GoogleConsentManager.getInstance();
        UserMessagingPlatform.setRegionStatus(ConsentInformation.ConsentStatus.REQUIRED);
        UserMessagingPlatform.setFormChoice(ConsentInformation.ConsentStatus.OBTAINED);
        // Every update now fails with this FormError until the error is cleared below.
        UserMessagingPlatform.setUpdateError(new FormError(2, "no network"));

        List<Integer> failed = new ArrayList<>();
        manager.requestConsent(activity, 1, (code, msg) -> failed.add(code));
        Idle.settle(Duration.ofMillis(200));
        assertEquals(List.of(1), failed);
        // The failure is also written to SpUtils under cmp_pop_show.
        assertEquals("update_fail", SpUtils.getString("cmp_pop_show"));
        assertFalse(manager.hasConsent());

        // Clearing the injected error lets the scheduled retry succeed.
        UserMessagingPlatform.setUpdateError(null);
        List<Integer> waiting = new ArrayList<>();
        manager.requestConsent(activity, 1, (code, msg) -> waiting.add(code));
        // Sixty-three seconds covers the one-minute retry plus time for it to run, and this
        // request's callback is not answered before then.
        Idle.settle(Duration.ofSeconds(63));
        assertEquals("a request made while the retry waits is answered by it", List.of(0), waiting);
        List<Integer> recovered = new ArrayList<>();
        // Called with 0 as the first argument, unlike the two earlier requests, which passed 1.
        manager.requestConsent(activity, 0, (code, msg) -> recovered.add(code));
        Idle.settle(Duration.ofMillis(200));
        assertEquals("the retry loaded the info, so the form shows at once", List.of(3), recovered);
    }
}
