/*
 * Listeners sit in an EnumMap guarded by the instance lock. register replaces any earlier listener
 * of the same type, and destroy drops them all. Every public wrapper ends in invoke or
 * invokeForResult. These look the listener up under the lock but call it outside the lock, so a
 * slow listener does not hold up register or other lookups. A fresh NFEvent is built for each
 * call.
 */
package hub;

import app.plugin.AdSourceType;
import app.util.Logger;

import com.nf.ad.base.AdBase;
import com.nf.ad.data.AdRevenueData;
import com.nf.event.NFEvent;
import com.nf.util.NFBundle;

import events.AdLifecycle;

import java.util.EnumMap;
import java.util.Map;

import tracker.TrackerPlugin;

/**
 * Delivers actions to the module registered under each AdSourceType. Every call form builds one
 * NFEvent (action name and arguments) for the listener's onEventAction. A type with no module
 * registered is only logged.
 */
public class PluginManager {
    private final Map<AdSourceType, AdLifecycle> listeners = new EnumMap<>(AdSourceType.class);

    public synchronized void register(AdSourceType type, AdLifecycle listener) {
        listeners.put(type, listener);
    }

    private synchronized AdLifecycle listener(AdSourceType type, String action) {
        AdLifecycle listener = listeners.get(type);
        if (listener == null) {
            Logger.debugFive("nf_common", "no plugin registered for ", String.valueOf(type), ", action ", action);
        }
        return listener;
    }

    public void invoke(AdSourceType type, String action, Object... args) {
        AdLifecycle listener = listener(type, action);
        if (listener != null) {
            // args is the varargs array itself; dispatch forwards its own Object array, and Java
            // passes it through as this array rather than nesting it.
            listener.onEventAction(new NFEvent(action, args));
        }
    }

    public Object invokeForResult(AdSourceType type, String action, Object... args) {
        AdLifecycle listener = listener(type, action);
        // With no listener the result is null, the same as AdLifecycle's default getEventResult,
        // so callers cannot tell the two apart.
        return listener == null ? null : listener.getEventResult(new NFEvent(action, args));
    }

    public void invokeWithBundle(AdSourceType type, String action, NFBundle bundle) {
        // The bundle becomes the event's only argument.
        invoke(type, action, bundle);
    }

    public void invokeWithArg(AdSourceType type, String action, String arg) {
        invoke(type, action, arg);
    }

    public void invokeWithArgs(AdSourceType type, String action, String arg0, String arg1) {
        invoke(type, action, arg0, arg1);
    }

    public void dispatch(AdSourceType type, String action, Object... args) {
        invoke(type, action, args);
    }

    public void callMethod(AdSourceType type, String action, String arg) {
        invoke(type, action, arg);
    }

    public void callMethodWithBundle(AdSourceType type, String action, String arg, NFBundle bundle) {
        // In the event the string arg comes first, then the bundle.
        invoke(type, action, arg, bundle);
    }

    public void report(AdSourceType type, String action, Object value) {
        invoke(type, action, value);
    }

    public void callAction(AdSourceType type, String action) {
        invoke(type, action);
    }

    public void callActionWithImage(AdSourceType type, String action, String title, String path, String name, boolean flag) {
        // flag is autoboxed to Boolean and becomes the last of the four arguments.
        invoke(type, action, title, path, name, flag);
    }

    public void callActionWithText(AdSourceType type, String action, String a, String b, String c) {
        invoke(type, action, a, b, c);
    }

    public void track(AdSourceType type, String action, AdRevenueData data) {
        invoke(type, action, data);
    }

    public synchronized void destroy() {
        listeners.clear();
    }

    public AdBase getAdPlugin(String key) {
        // The two getters below read the shared module registry, not the listeners map, so
        // register here does not affect what they return.
        return ServiceHub.getRegistry().getAd(key);
    }

    public TrackerPlugin getTrackerPlugin(String key) {
        return ServiceHub.getRegistry().getAdapter(key);
    }
}
