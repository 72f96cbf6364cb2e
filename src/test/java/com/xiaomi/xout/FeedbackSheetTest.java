/*
 * Tests the feedback sheet two ways: as shown by XTranspantActivity when it starts, and as a
 * FeedbackDialog built directly with a listener. The first test checks the six reason rows, the
 * 80-character input limit with its counter, and that cancelling closes the sheet and finishes the
 * host. The second checks that submit is enabled only while a reason is chosen and what the
 * listener receives. The effects of dismissal are asserted only after the main looper has been
 * idled.
 */
package com.xiaomi.xout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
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
public class FeedbackSheetTest {

    /**
     * Each reason row is a ViewGroup whose first child is the reason's TextView.
     */
    private static String rowText(ViewGroup rows, int index) {
        return ((TextView) ((ViewGroup) rows.getChildAt(index)).getChildAt(0)).getText().toString();
    }

    @Test
    public void theSheetListsTheReasonsCountsTheTextAndItsDismissFinishesTheActivity() {
        XTranspantActivity host = Robolectric.buildActivity(XTranspantActivity.class).setup().get();
        // The host shows the sheet while it starts, so the latest dialog is the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(Id.selected_content_layout);
        assertEquals(6, rows.getChildCount());
        assertEquals("Not interested in this ad", rowText(rows, 0));
        assertEquals("Other", rowText(rows, 5));

        EditText input = sheet.findViewById(Id.input_et);
        // Typing 95 characters keeps only 80, and the counter reads 80/80.
        input.setText("x".repeat(95));
        assertEquals(80, input.getText().length());
        assertEquals("80/80", ((TextView) sheet.findViewById(Id.char_tv)).getText().toString());

        sheet.findViewById(Id.dialog_cancle_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // Cancelling the sheet also finishes the host activity.
        assertTrue(host.isFinishing());
    }

    @Test
    public void submitReportsTheOneChosenReasonAndCancelReportsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reports = new ArrayList<>();
        FeedbackDialog.FeedbackListener listener = new FeedbackDialog.FeedbackListener() {
            @Override public void onFeedbackShown() { reports.add("shown"); }
            @Override public void onFeedbackSubmitted(int feedback, String input) { reports.add(feedback + ":" + input); }
            @Override public void onFeedbackDismissed() { reports.add("dismissed"); }
        };
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        ViewGroup rows = dialog.findViewById(Id.selected_content_layout);
        TextView submit = dialog.findViewById(Id.dialog_submit_btn);
        // Submit starts disabled because no reason has been chosen yet.
        assertFalse(submit.isEnabled());
        // After row 1 and then row 2 are clicked, submit is enabled, and submitting gives the
        // listener code 14 with the typed text, between the shown and dismissed calls.
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        assertTrue(submit.isEnabled());
        ((EditText) dialog.findViewById(Id.input_et)).setText("too loud");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "14:too loud", "dismissed"), reports);

        reports.clear();
        FeedbackDialog cancelled = new FeedbackDialog(activity);
        cancelled.setListener(listener);
        cancelled.show();
        ViewGroup cancelledRows = cancelled.findViewById(Id.selected_content_layout);
        // Clicking the same row twice leaves no reason chosen, so submit stays disabled.
        cancelledRows.getChildAt(0).performClick();
        cancelledRows.getChildAt(0).performClick();
        assertFalse(cancelled.findViewById(Id.dialog_submit_btn).isEnabled());
        cancelled.findViewById(Id.dialog_cancle_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On cancel the listener hears dismissed before the submitted call, which carries -1 and
        // an empty text.
        assertEquals(List.of("shown", "dismissed", "-1:"), reports);
    }
}
