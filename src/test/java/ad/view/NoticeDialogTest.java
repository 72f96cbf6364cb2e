package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alranix.crushSaga.AppActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.res2.ViewIds;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aRemoteNoticeIsShownOnceAfterTheGameStartsAndItsAcceptOpensTheLink() {
        FirebaseRemoteConfig.setServerValues(Map.of("notice_dialog",
                "{\"title\":\"Maintenance\",\"content\":\"Servers restart at noon\",\"accept_text\":\"Details\","
                        + "\"cancel_text\":\"Later\",\"single_button\":false,\"url\":\"https://studio.example/news\"}"));
        AppActivity activity = Game.start();
        // The native game calls this once its first scene is up.
        activity.initAndroidData();
        Idle.settle(Duration.ofMillis(2500));

        List<Dialog> notices = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(ViewIds.txtTitle) != null && text(d, ViewIds.txtTitle).equals("Maintenance"))
                .collect(Collectors.toList());
        assertEquals(1, notices.size());
        Dialog notice = notices.get(0);
        assertEquals("Servers restart at noon", text(notice, ViewIds.txtContent));
        assertEquals("Details", text(notice, ViewIds.btnAccept));
        assertEquals("Later", text(notice, ViewIds.btnCancel));

        notice.findViewById(ViewIds.btnAccept).performClick();
        Idle.settle(Duration.ofMillis(100));
        assertTrue(notice.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://studio.example/news", opened.getDataString());
    }
}
