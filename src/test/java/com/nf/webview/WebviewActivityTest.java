/*
 * Opens WebviewActivity over a bound game activity, passing a URL, a close mode and a callback
 * marker in the intent. The tests check which button each mode hides and that the button left
 * visible finishes the activity. Close mode 0 hides the back button, and close mode 1 hides the
 * close button.
 */
package com.nf.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.res2.ViewIds;
import hub.ServiceHub;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * The game activity is bound to the app manager before the web page starts; the webCallBack
     * extra is an empty anonymous SerializableMarker.
     */
    private static WebviewActivity open(int closeMode) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceHub.getAppManager().bindActivity(game);
        Intent intent = new Intent(game, WebviewActivity.class)
                .putExtra("url", "https://studio.example/events.html")
                .putExtra("closeMode", closeMode)
                .putExtra("webCallBack", new app.model.SerializableMarker() { });
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void thePageLoadsAndTheCloseButtonFinishes() {
        WebviewActivity page = open(0);
        WebView web = page.findViewById(ViewIds.webview);
        // The URL from the intent extra is expected as the last URL the web view loaded.
        assertEquals("https://studio.example/events.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(ViewIds.back_btn).getVisibility());

        // The app's web-view-open flag is set before the close click, and afterwards the private
        // resumePending field, read through reflection, is expected to be false.
        ServiceHub.getApp().setWebViewOpen(true);
        page.findViewById(ViewIds.close_view_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals("the page no longer counts as open", false, ReflectionHelpers.getField(ServiceHub.getApp(), "resumePending"));
    }

    @Test
    public void theBackButtonFinishesWhenThePageHasNoHistory() {
        WebviewActivity page = open(1);
        assertEquals(View.GONE, page.findViewById(ViewIds.close_view_btn).getVisibility());

        // Nothing else has been loaded, so the page has no back history and the back click is
        // expected to finish the activity.
        page.findViewById(ViewIds.back_btn).performClick();
        assertTrue(page.isFinishing());
    }
}
