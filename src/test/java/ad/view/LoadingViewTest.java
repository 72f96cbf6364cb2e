/*
 * Checks that showing a rewarded ad through the native bridge makes the splash host build its
 * loading view, attached to the activity's window but still hidden, and that postShowLoading then
 * makes that same view visible.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hub.ServiceHub;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void aRewardedShowCoversTheWaitWithTheLoadingViewUntilImpression() {
        Game.start();
        // Units in AutoInit modes 2 and 3 use the loading view.
        Game.unit("4_1").AutoInit = 2;
        com.nf.jni.JniService.showAd(4, "reward_coins");
        Idle.settle(Duration.ofMillis(300));

        SplashAdBaseView host = (SplashAdBaseView) ServiceHub.appControl();
        View loading = host.loadingView;
        assertNotNull(loading);
        // The loading view's root equals the decor view only if it was added to the activity's
        // window rather than left detached.
        assertSame(Game.activity().getWindow().getDecorView(), loading.getRootView());
        assertEquals(View.GONE, loading.getVisibility());

        // The show is posted, so time is advanced before checking; the later assertSame proves the
        // existing view was reused rather than rebuilt.
        host.postShowLoading();
        Idle.settle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertSame(loading, host.loadingView);
    }
}
