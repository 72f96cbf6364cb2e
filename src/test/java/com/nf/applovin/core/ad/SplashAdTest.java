/*
 * Checks that sending the game activity to the background and bringing it back shows the app-open
 * ad, type 7 on splash_open. The ad reports its close to native code as OnAdStatusListen, and a
 * splash impression is logged. The test waits until MaxAdManager has that ad ready before going to
 * the background.
 */
package com.nf.applovin.core.ad;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alranix.crushSaga.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.lorvidor.MaxAdManager;
import testing.Analytics;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nf.activity")
public class SplashAdTest {

    @Test
    public void aReturnFromTheBackgroundShowsTheAppOpenAdWhichReportsItsClose() {
        // The platform installs this provider from the manifest at process start; Robolectric
        // leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        // The && checks the map before calling checkAD, so the loop never calls it while the map
        // is still null.
        Idle.until(() -> MaxAdManager.getInstance().getAdMap() != null && MaxAdManager.getInstance().checkAD(7, "splash_open"));

        try (NativeCalls calls = new NativeCalls()) {
            // The activity stays stopped for 4 s before it starts and resumes again.
            game.pause().stop();
            Idle.settle(Duration.ofSeconds(4));
            game.start().resume();
            // The show and its close run as posted work, so the looper runs 500 ms before the
            // native calls are read.
            Idle.settle(Duration.ofMillis(500));
            assertTrue(calls.text(), calls.text().contains("native PushJniService.OnAdStatusListen(7, 7, \"splash_open\")"));
        }
        assertTrue(Analytics.adSteps("splash").contains("impression"));
    }
}
