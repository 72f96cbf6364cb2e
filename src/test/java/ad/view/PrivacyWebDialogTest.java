/*
 * Checks the privacy web dialog through the splash host: requestSplashAd with a url and a kind
 * shows a title taken from the kind and loads the url in the web view. Accept removes the title,
 * hides the page and clears the host's splashLoader. The next request builds a new dialog, and an
 * already accepted dialog can still be shown again.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.privacy.PrivacyWebDialog;
import app.res2.ViewIds;
import hub.ServiceHub;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebDialogTest {

    @Test
    public void thePolicyOpensInTheWebDialogAndAcceptClosesIt() {
        Game.start();
        Activity activity = Game.activity();
        SplashAdBaseView host = (SplashAdBaseView) ServiceHub.getSplashView();
        // The second argument picks the title: "privacy" gives Privacy Policy here, and
        // "subscribe" gives Terms of Service below.
        host.requestSplashAd("https://studio.example/privacy.html", "privacy");
        Idle.settle(Duration.ofMillis(100));

        // Keeps this instance so it can be compared with the next request's dialog and shown again
        // at the end.
        PrivacyWebDialog shown = host.splashLoader;
        View title = activity.findViewById(ViewIds.privacyTitle2);
        assertEquals("Privacy Policy", ((TextView) title).getText().toString());
        WebView page = activity.findViewById(ViewIds.main_webView);
        assertEquals("https://studio.example/privacy.html", shadowOf(page).getLastLoadedUrl());

        activity.findViewById(ViewIds.btnAccept2).performClick();
        // After accept the title view is gone from the activity while the web view stays in the
        // tree, only set to GONE.
        assertNull(activity.findViewById(ViewIds.privacyTitle2));
        assertEquals(View.GONE, page.getVisibility());
        assertNull(host.splashLoader);

        host.requestSplashAd("https://studio.example/terms.html", "subscribe");
        Idle.settle(Duration.ofMillis(100));
        // A new request after accept gets a fresh dialog object, not the one kept above.
        assertNotSame(shown, host.splashLoader);
        assertEquals("Terms of Service", ((TextView) activity.findViewById(ViewIds.privacyTitle2)).getText().toString());

        activity.findViewById(ViewIds.btnAccept2).performClick();
        // The first dialog is reused by hand with a new AdCloseListener for the host, after the
        // second one has been accepted.
        shown.show(activity, "https://studio.example/privacy.html", "privacy", new AdCloseListener(host));
        assertEquals("an accepted dialog shows again", "Privacy Policy", ((TextView) activity.findViewById(ViewIds.privacyTitle2)).getText().toString());
    }
}
