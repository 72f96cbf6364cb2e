/*
 * Sets a static listener on XTranspantActivity, launches the privacy sheet from a game activity,
 * and then starts the host activity from the captured launch intent. The sheet's texts and actions
 * therefore come from the launch arguments. The listener is set before the host starts, so it
 * hears the show callback, and it later hears dismiss when the sheet closes.
 */
package com.xiaomi.xout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import resource.Id;

@RunWith(RobolectricTestRunner.class)
public class PrivacySheetTest {

    @Test
    public void theSheetShowsTheGivenTextsCopiesTheTokenOpensThePolicyAndCloses() {
        List<String> heard = new ArrayList<>();
        XTranspantActivity.setListener(new XTranspantActivity.PrivacyDialogListener() {
            @Override public void onPrivacyDialogDismiss() { heard.add("dismiss"); }
            @Override public void onPrivacyDialogShow() { heard.add("show"); }
        });
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments run in this order: token, advertiser URL, privacy URL, then the copy,
        // advertiser, privacy and close labels.
        XTranspantActivity.launchPrivacyDialog(game, "tok-123", "https://ads.example/advertiser",
                "https://ads.example/privacy", "Copy token", "Advertiser", "Privacy policy", "Close");
        // The launch is captured as an intent, and building the host activity from it is what
        // shows the sheet.
        Intent launch = shadowOf(game).getNextStartedActivity();
        XTranspantActivity host = Robolectric.buildActivity(XTranspantActivity.class, launch).setup().get();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(List.of("show"), heard);
        // The labels shown on the sheet are the ones passed in the launch arguments.
        assertEquals("Copy token", ((TextView) sheet.findViewById(Id.copy_token)).getText().toString());
        assertEquals("Advertiser", ((TextView) sheet.findViewById(Id.advertiser_info)).getText().toString());
        assertEquals("Close", ((TextView) sheet.findViewById(Id.close)).getText().toString());

        // Copy token puts the token on the clipboard, and the privacy link starts an activity
        // whose data is the privacy URL; neither click closes the sheet.
        sheet.findViewById(Id.copy_token).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tok-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        sheet.findViewById(Id.privacy_policy).performClick();
        assertEquals("https://ads.example/privacy", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(sheet.isShowing());

        // Close dismisses the sheet, the listener hears dismiss after show, and the host activity
        // is finishing.
        sheet.findViewById(Id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(List.of("show", "dismiss"), heard);
        assertTrue(host.isFinishing());
    }
}
