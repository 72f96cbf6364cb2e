/*
 * Stand-in for Firebase Remote Config (Google's config server is reached through Play services on
 * a device, absent here). Defaults come from the app's XML resource; the values a server would
 * hold are set with setServerValues. A fetch activates them; values that change while update
 * listeners are registered are announced on the main looper. It takes the app's own
 * app.remoteconfig types for settings, update listeners and values.
 */
package com.google.firebase.remoteconfig;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.remoteconfig.ConfigSettings;
import app.remoteconfig.ConfigUpdate;
import app.remoteconfig.ConfigUpdateListener;
import app.remoteconfig.ConfigValue;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> SERVER = new HashMap<>();

    private final FirebaseApp app;
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final List<ConfigUpdateListener> updateListeners = new ArrayList<>();
    private ConfigSettings settings;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        }
        return instance;
    }

    /**
     * What the config server holds; a later fetch activates it, and a change is announced to
     * the update listeners.
     */
    public static void setServerValues(Map<String, String> values) {
        FirebaseRemoteConfig config;
        synchronized (FirebaseRemoteConfig.class) {
            SERVER.clear();
            SERVER.putAll(values);
            config = instance;
        }
        if (config != null) {
            config.announceChanges();
        }
    }

    public Task<Void> setConfigSettingsAsync(ConfigSettings settings) {
        // The settings are kept, but nothing here reads them, so they shape no fetch; Firebase
        // applies the fetch timeout and minimum fetch interval from its settings.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Reads a defaults map: entries of key and value under defaultsMap.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Resources resources = app.getApplicationContext().getResources();
        try (XmlResourceParser parser = resources.getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        synchronized (this) {
                            defaults.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /**
     * Reaches no server: each call copies the server values straight into the active ones.
     * Firebase may instead answer from a cached fetch until the minimum fetch interval has passed.
     */
    public Task<Boolean> fetchAndActivate() {
        return activate();
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(SERVER);
        active.clear();
        active.putAll(SERVER);
        return Tasks.forResult(changed);
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    private void announceChanges() {
        Set<String> changed = new HashSet<>();
        List<ConfigUpdateListener> listeners;
        synchronized (this) {
            Set<String> keys = new HashSet<>(active.keySet());
            keys.addAll(SERVER.keySet());
            for (String key : keys) {
                if (!Objects.equals(active.get(key), SERVER.get(key))) {
                    changed.add(key);
                }
            }
            listeners = new ArrayList<>(updateListeners);
        }
        if (changed.isEmpty()) {
            return;
        }
        ConfigUpdate update = ConfigUpdate.create(changed);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConfigUpdateListener listener : listeners) {
                listener.onUpdate(update);
            }
        });
    }

    public synchronized Map<String, ConfigValue> getAll() {
        Map<String, ConfigValue> all = new HashMap<>();
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        for (String key : keys) {
            all.put(key, value(key));
        }
        return all;
    }

    private Value value(String key) {
        if (active.containsKey(key)) {
            return new Value(active.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new Value("", VALUE_SOURCE_STATIC);
    }

    public synchronized String getString(String key) {
        return value(key).asString();
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(value(key).asString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized double getDouble(String key) {
        try {
            return Double.parseDouble(value(key).asString().trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private static final class Value implements ConfigValue {
        private final String text;
        private final int source;

        Value(String text, int source) {
            this.text = text;
            this.source = source;
        }

        @Override
        public int getSource() {
            return source;
        }

        @Override
        public String asString() {
            return text;
        }
    }
}
