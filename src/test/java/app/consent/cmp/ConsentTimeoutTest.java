/*
 * Checks the five-second limit on the consent-info update: with the update delayed eight seconds,
 * the caller is answered with code 1 and time_out is stored by the six-second mark, and the
 * update's late answer adds nothing more.
 */
package app.consent.cmp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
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
public class ConsentTimeoutTest {

    @Test
    public void anUpdateSlowerThanFiveSecondsTimesOutAndItsLateAnswerIsNotReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserMessagingPlatform.setRegionStatus(ConsentInformation.ConsentStatus.REQUIRED);
        // Eight seconds is past the limit the test name gives, so only the timeout path can answer
        // first.
        UserMessagingPlatform.setUpdateDelay(8_000);

        List<Integer> codes = new ArrayList<>();
        GoogleConsentManager.getInstance().requestConsent(activity, 0, (code, msg) -> codes.add(code));
        // By six seconds the timeout has fired: one callback with code 1.
        Idle.settle(Duration.ofSeconds(6));
        assertEquals(List.of(1), codes);
        assertEquals("time_out", SpUtils.getString("cmp_pop_show"));
        // Three more seconds takes the total to nine, past the eight-second update, and the list
        // still holds the single timeout code.
        Idle.settle(Duration.ofSeconds(3));
        assertEquals(List.of(1), codes);
    }
}
