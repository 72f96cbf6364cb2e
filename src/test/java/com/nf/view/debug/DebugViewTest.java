package com.nf.view.debug;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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
import hub.ServiceHub;
import media.MediaResult;
import result.ShareResult;
import testing.Game;
import testing.Getprop;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class DebugViewTest {

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void withLoggingOnTheDebugButtonOpensThePanelListingTheAdapters() throws Exception {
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
        assertEquals("App Version", keys.get(0));
        assertEquals("com.alranix.crushSaga 1.0.0", ((TextView) row(list, 0).findViewById(ViewIds.valueTextView)).getText().toString());
        assertEquals(Set.of("nf_google_cmp", "nf_firebase_cloud_messaging", "nf_firebase", "nf_max"),
                new HashSet<>(keys.subList(2, keys.size() - 1)));
        assertEquals("Click Share Image", keys.get(keys.size() - 1));

        List<Object> shared = new ArrayList<>();
        ServiceHub.getShareManager().setListener(shared::add);
        View query = row(list, keys.size() - 1).findViewById(ViewIds.queryButton);
        assertEquals(View.VISIBLE, query.getVisibility());
        query.performClick();
        Idle.settle(Duration.ofMillis(100));
        assertEquals(MediaResult.ImageOnly.INSTANCE, ((ShareResult) shared.get(0)).getResult());

        panel.findViewById(ViewIds.closeButton).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
