/*
 * Checks the remote notice dialog from start to finish: a notice_dialog value in Remote Config,
 * once the game reports its first scene, appears exactly once with its title, content and both
 * button texts. Its accept button opens the JSON's url in another app while the dialog stays up.
 * Leaving for that link and coming back must not count as a return that shows the app-open ad.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.alranix.crushSaga.AppActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.res2.ViewIds;
import testing.Analytics;
import testing.Game;
import testing.Idle;
import testing.NativeCalls;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nf.activity")
public class NoticeDialogTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aRemoteNoticeIsShownOnceAfterTheGameStartsAndItsAcceptOpensTheLink() {
        // The JSON has no single_button key, which is why both buttons are expected to be visible
        // further down.
        FirebaseRemoteConfig.setServerValues(Map.of("notice_dialog",
                "{\"title\":\"Maintenance\",\"content\":\"Servers restart at noon\",\"accept_text\":\"Details\","
                        + "\"cancel_text\":\"Later\",\"url\":\"https://studio.example/news\"}"));
        // The platform installs this provider from the manifest at process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppActivity activity = Game.start();
        // The native game calls this once its first scene is up.
        activity.initAndroidData();
        // Gives the startup work 2.5 seconds of idle time so the delayed notice has been shown
        // before the dialogs are inspected.
        Idle.settle(Duration.ofMillis(2500));

        // Other dialogs may also be up, so only the ones titled Maintenance are counted; a count
        // of one proves the notice was not shown twice.
        List<Dialog> notices = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(ViewIds.txtTitle) != null && text(d, ViewIds.txtTitle).equals("Maintenance"))
                .collect(Collectors.toList());
        assertEquals(1, notices.size());
        Dialog notice = notices.get(0);
        assertEquals("Servers restart at noon", text(notice, ViewIds.txtContent));
        assertEquals("Details", text(notice, ViewIds.btnAccept));
        assertEquals("Later", text(notice, ViewIds.btnCancel));
        assertEquals("no single_button: both buttons", View.VISIBLE, notice.findViewById(ViewIds.btnCancel).getVisibility());

        notice.findViewById(ViewIds.btnAccept).performClick();
        Idle.settle(Duration.ofMillis(100));
        // Accept does not dismiss the notice; it only launches the link.
        assertTrue(notice.isShowing());
        // Other activities may have been started before, so started intents are skipped until the
        // first ACTION_VIEW one, which must carry the notice's url.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://studio.example/news", opened.getDataString());

        // Coming back from the link is no return from the background: no app-open ad.
        try (NativeCalls calls = new NativeCalls()) {
            // Stop and restart the activity with four seconds in the background, which is how
            // leaving for the browser and returning looks to the lifecycle.
            Game.controller.pause().stop();
            Idle.settle(Duration.ofSeconds(4));
            Game.controller.start().resume();
            Idle.settle(Duration.ofMillis(500));
            // The recorded native calls serve as the failure message, so a failure shows exactly
            // what was sent to the game.
            assertFalse(calls.text(), calls.text().contains("OnAdStatusListen(7, 7, \"splash_open\")"));
        }
        // Besides the native status call, the splash analytics must have no impression step
        // either.
        assertFalse(Analytics.adSteps("splash").contains("impression"));
    }
}
