/*
 * Checks that AlertDialogHelper shows a dialog built from a Builder's title, content, button mode,
 * accept text and callback. The dialog has either accept and cancel buttons or a single accept
 * button, and any click calls back and dismisses it. ShadowDialog returns the latest dialog so its
 * views can be read by id.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.callback.LifecycleListener;
import app.res2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogHelperTest {

    /**
     * Each callback method appends a label here; JUnit builds a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A null accept text leaves the accept button with its default label.
     */
    private AlertDialog show(boolean single, String accept) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogHelper.show(new AlertDialogHelper.Builder().setContext(activity)
                .setTitle("Notice").setContent("Body").setSingleButton(single).setAcceptText(accept)
                .setCallback(new LifecycleListener() {
                    @Override public void onShown() { calls.add("cancel"); }
                    @Override public void onAccepted() { calls.add("accept"); }
                }));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The cast to TextView lets buttons, which extend it, be read the same way.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonsShowTextsAndDefaultLabelsAndCallBack() {
        AlertDialog dialog = show(false, null);
        assertEquals("Notice", text(dialog, ViewIds.txtTitle));
        assertEquals("Body", text(dialog, ViewIds.txtContent));
        // Without an accept text, the two-button mode shows "OK" and "Cancel", and the single
        // button is GONE.
        assertEquals("OK", text(dialog, ViewIds.btnAccept));
        assertEquals("Cancel", text(dialog, ViewIds.btnCancel));
        assertEquals(View.GONE, dialog.findViewById(ViewIds.btnAccept1).getVisibility());

        // The cancel click records the "cancel" label and closes the dialog.
        dialog.findViewById(ViewIds.btnCancel).performClick();
        assertEquals(List.of("cancel"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonShowsOnlyItsButtonWhichAccepts() {
        // In single mode only btnAccept1 is visible, carrying the given text, and both buttons of
        // the pair are GONE.
        AlertDialog dialog = show(true, "Go");
        Button single = dialog.findViewById(ViewIds.btnAccept1);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.btnAccept).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.btnCancel).getVisibility());
        assertEquals("Go", single.getText().toString());

        // Its click records "accept" and closes the dialog.
        single.performClick();
        assertEquals(List.of("accept"), calls);
        assertFalse(dialog.isShowing());
    }
}
