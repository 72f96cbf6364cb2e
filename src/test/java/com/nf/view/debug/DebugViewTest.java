/*
 * Switches on the debug.nf.show property before the game starts, opens the debug panel from its
 * button and reads every row of its list. Rows are built through the adapter's getView with no
 * view to recycle, so they can be read without being on screen. The last row's query button is
 * then followed through an image pick and a share chooser, and the close button hides the panel.
 */
package com.nf.view.debug;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.res2.ViewIds;
import testing.Game;
import testing.Getprop;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class DebugViewTest {

    /**
     * Asks the adapter for a newly built view at the position, passing null as the view to
     * recycle.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void withLoggingOnTheDebugButtonOpensThePanelListingTheAdapters() throws Exception {
        // The property is on before Game.start, and the debug button is then expected to be
        // visible.
        Getprop.switchOn("debug.nf.show");
        Game.start();
        Activity activity = Game.activity();
        View button = activity.findViewById(ViewIds.showDebugView);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        DebugView panel = activity.findViewById(ViewIds.debug_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ListView list = panel.findViewById(ViewIds.debugListView);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            keys.add(((TextView) row(list, i).findViewById(ViewIds.keyTextView)).getText().toString());
        }
        // Row 0 shows the package name and version name. The rows from index 2 up to the last are
        // adapter names, compared as a set because their order is not asserted, and row 1 is not
        // checked.
        assertEquals("App Version", keys.get(0));
        assertEquals("com.alranix.crushSaga 1.0.0", ((TextView) row(list, 0).findViewById(ViewIds.valueTextView)).getText().toString());
        assertEquals(Set.of("nf_google_cmp", "nf_firebase_cloud_messaging", "nf_firebase", "nf_max"),
                new HashSet<>(keys.subList(2, keys.size() - 1)));
        assertEquals("Click Share Image", keys.get(keys.size() - 1));

        View query = row(list, keys.size() - 1).findViewById(ViewIds.queryButton);
        assertEquals(View.VISIBLE, query.getVisibility());
        query.performClick();
        Idle.settle(Duration.ofMillis(100));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Answering the pick with an image URI and RESULT_OK must start a chooser titled Share
        // Image whose inner intent carries that URI as EXTRA_STREAM.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picked, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The close button hides the panel by setting it to GONE.
        panel.findViewById(ViewIds.closeButton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
