/*
 * Checks that ServiceHub's many accessors lead to one module store. A module registered under an
 * AdSourceType receives every action sent through the SDK invoker, dispatcher, platform or plugin
 * manager as an NFEvent. A module registered by name comes back from each lookup accessor.
 * Recorder captures events and answers result requests, so both paths can be observed.
 */
package hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.plugin.AdSourceType;

import com.nf.ad.base.AdBase;
import com.nf.adapter.BaseAdapter2;
import com.nf.event.NFEvent;
import com.nf.util.NFBundle;

import events.AdLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginDispatchTest {

    /**
     * Keeps events in arrival order and answers getEventResult with the action and the first
     * string argument joined by a colon.
     */
    static class Recorder implements AdLifecycle {
        final List<NFEvent> events = new ArrayList<>();

        @Override
        public void onEventAction(NFEvent event) {
            events.add(event);
        }

        @Override
        public Object getEventResult(NFEvent event) {
            return event.mEventAction + ":" + event.getString(0);
        }
    }

    @Test
    public void aRegisteredModuleReceivesTheActionAndArguments() {
        Recorder crashlytics = new Recorder();
        ServiceHub.getInstance().register(AdSourceType.FBCrashlytics, crashlytics);
        NFBundle bundle = NFBundle.create("k", "v");

        // Three different entry points all end in onEventAction, so the recorder sees three events
        // in call order.
        ServiceHub.getSdkInvoker().callMethodWithBundle(AdSourceType.FBCrashlytics, "TrackNBundle", "game_ad_video", bundle);
        ServiceHub.getDispatcher().dispatch(AdSourceType.FBCrashlytics, "ShowAd", (Object[]) null);
        ServiceHub.getPlatform().callAction(AdSourceType.FBCrashlytics, "Login");

        assertEquals(3, crashlytics.events.size());
        NFEvent first = crashlytics.events.get(0);
        assertEquals("TrackNBundle", first.mEventAction);
        assertEquals("game_ad_video", first.getString());
        // The string argument sits at index 0 and the bundle at index 1, passed through as the
        // same instance.
        assertSame(bundle, first.getObject(1));
        // A null argument array still produces an event, and its first argument reads as null.
        assertNull(crashlytics.events.get(1).getObject(0));
        assertEquals("Login", crashlytics.events.get(2).mEventAction);
        // invokeForResult goes through getEventResult: "GotoAutoPermission" with "{}" yields
        // "GotoAutoPermission:{}".
        assertEquals("GotoAutoPermission:{}", ServiceHub.getPluginManager().invokeForResult(AdSourceType.FBCrashlytics, "GotoAutoPermission", "{}"));
    }

    @Test
    public void anUnregisteredKeyIsOnlyLogged() {
        // With nothing registered for the key, invoke returns quietly and invokeForResult yields
        // null.
        ServiceHub.getPluginManager().invoke(AdSourceType.GPGames, "SubmitScore", "board", 10L, "");
        assertNull(ServiceHub.getPluginManager().invokeForResult(AdSourceType.ExitGame, "ExitGame"));
    }

    @Test
    public void theRegistryAnswersEveryLookupWithTheStoredModule() {
        AdBase module = new AdBase();
        ServiceHub.getRegistry().register("nf_x", module);
        assertSame(module, ServiceHub.getModuleRegistry().getModule("nf_x"));
        assertSame(module, ServiceHub.getPluginManager().getAdPlugin("nf_x"));
        assertSame(module, ServiceHub.getActivityService().getAdBase("nf_x"));
        // The generic getService result is assigned to BaseAdapter2, so this line also checks at
        // runtime that the stored AdBase is one.
        BaseAdapter2 asAdapter = ServiceHub.services().getService("nf_x");
        assertSame(module, asAdapter);
        assertNull(ServiceHub.getModules().getBaseAdapter("nf_y"));
    }
}
