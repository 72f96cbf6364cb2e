package ee;

import app.util3.DeviceUtils;

import hub.ServiceHub;

/**
 * The device's Android ID, read once on first use.
 */
public abstract class DeviceIdStore {
    public static String id = DeviceUtils.getAndroidId(ServiceHub.getAppHost().getApplication());
}
