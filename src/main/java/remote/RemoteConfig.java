package remote;

import app.util.Logger;

import com.nf.adapter.AdapterManager;

import hub.ServiceHub;

/**
 * Static reader of remote config values. It asks the remote-config module registered as
 * "nf_firebase"; before that module exists every value is 0 or "".
 */
public abstract class RemoteConfig {

    private static base.RemoteConfig source() {
        AdapterManager registry = ServiceHub.getRegistry();
        base.RemoteConfig config = registry.getFirebaseAdapter();
        if (config == null) {
            Logger.debugTagged("nf_common", "remote config is not registered yet");
        }
        return config;
    }

    public static double getDouble(String key) {
        base.RemoteConfig config = source();
        return config == null ? 0 : config.getDouble(key);
    }

    public static String getString(String key) {
        base.RemoteConfig config = source();
        return config == null ? "" : config.getString(key);
    }
}
