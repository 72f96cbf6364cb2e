package base;

import com.nf.adapter.BaseAdapter2;

import hub.ServiceHub;

/**
 * Base of a remote-config module. The getters answer defaults until a module overrides them.
 */
public abstract class RemoteConfig extends BaseAdapter2 {
    protected boolean initialized = false;

    public double getDouble(String key) {
        return 0;
    }

    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public String getString(String key) {
        return "";
    }

    /**
     * Reads a long from the registered "nf_firebase" module, 0 while there is none.
     */
    public static long readLong(String key) {
        RemoteConfig config = ServiceHub.getRegistry().getFirebaseAdapter();
        return config == null ? 0L : config.getLong(key, 0L);
    }
}
