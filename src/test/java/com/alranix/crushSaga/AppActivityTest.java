/*
 * Drives AppActivity through Robolectric to check start-up, a permission request started by a
 * native entry point, and how back, configuration changes and window focus are handled.
 * NativeCalls records calls into native methods as text, and Idle waits for or runs queued work,
 * so checks on asynchronous steps come only after waiting.
 */
package com.alranix.crushSaga;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import app.lorvidor.MaxAdManager;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void theGameStartsFirebaseTheSdksConsentAndAdsAndResumesTheSound() {
        // NativeCalls is AutoCloseable, so try-with-resources closes it when the test ends, even
        // when an assertion fails.
        try (NativeCalls calls = new NativeCalls()) {
            ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
            // The wait ends once MaxAdManager's ad map has entries; another 300 ms then lets
            // remaining queued work run.
            Idle.until(() -> MaxAdManager.getInstance().getAdMap() != null && !MaxAdManager.getInstance().getAdMap().isEmpty());
            Idle.settle(Duration.ofMillis(300));
            String text = calls.text();
            // Passing the text as the message prints every recorded call if the check fails.
            assertTrue(text, text.contains("native PushJniService.appActivityOnCreate()"));
            assertTrue(text, text.contains("native PushJniService.pushFirebaseRemoteConfig("));
            assertTrue(FirebaseMessaging.getInstance().isSubscribed("weather"));
            assertNotNull("consent answered, so the ad listener is registered", MaxAdManager.getInstance().getListener());
            assertEquals(game.get(), MaxAdManager.getInstance().getActivity());

            // Splitting with limit -1 keeps trailing empty pieces, so the piece count is always
            // the number of matches plus one and works as a counter of resumeSound calls.
            int before = text.split("native PushJniService.resumeSound\\(\\)", -1).length;
            // One pause followed by a resume must add exactly one resumeSound call.
            game.pause().resume();
            assertEquals(before + 1, calls.text().split("native PushJniService.resumeSound\\(\\)", -1).length);
        }
    }

    @Test
    public void nativeInitAndroidDataAsksForThePermissionsOneSecondLater() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // initAndroidData is a non-public static method, so it is reached by reflection and
        // invoked with a null receiver.
        Method initAndroidData = com.alranix.service.JniService.class.getDeclaredMethod("initAndroidData");
        initAndroidData.setAccessible(true);
        initAndroidData.invoke(null);
        // After 800 ms no Bluetooth request may have been made yet. Another 400 ms crosses the
        // one-second delay, after which both permissions are requested together, Bluetooth first.
        Idle.settle(Duration.ofMillis(800));
        ShadowActivity.PermissionsRequest earlier = shadowOf(game).getLastRequestedPermission();
        assertTrue(earlier == null || !Arrays.asList(earlier.requestedPermissions).contains(Manifest.permission.BLUETOOTH));
        Idle.settle(Duration.ofMillis(400));
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.BLUETOOTH, Manifest.permission.POST_NOTIFICATIONS},
                request.requestedPermissions);
    }

    @Test
    public void backAndConfigurationChangesKeepTheGameAndFocusReappliesFullScreen() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity game = controller.get();
        // onKeyDown consumes back, and the activity does not finish.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.isFinishing());

        // A recreated game activity would end the process in onDestroy.
        Configuration night = new Configuration(game.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        night.setLocale(Locale.FRANCE);
        night.fontScale = 1.3f;
        // Night mode, locale and font scale change at once; the same undestroyed instance
        // afterwards means these changes do not recreate the activity.
        controller.configurationChange(night);
        assertSame(game, controller.get());
        assertFalse(game.isDestroyed());

        // Clearing the flags first shows that regaining focus sets them again after a short wait;
        // 5894 is the value expected back.
        game.getWindow().getDecorView().setSystemUiVisibility(0);
        game.onWindowFocusChanged(true);
        Idle.settle(Duration.ofMillis(100));
        assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());
    }
}
