/*
 * A request either answers at once or asks the system and waits. With no activity, or below API
 * 23, it builds the results itself, all denied when there is no activity. Otherwise it stores the
 * callback in a single pending slot and requests on the UI thread. onRequestPermissionsResult then
 * empties that slot and delivers, so a second request made before the answer replaces the first
 * callback.
 */
package hub;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import app.callback.ObjectCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runtime permission requests on the game activity. The callback receives a Map from each
 * permission to whether it was granted, once the activity reports the result.
 */
public class PermissionManager {
    /**
     * onRequestPermissionsResult matches this code to pick this class's requests out of every
     * result the activity reports.
     */
    public static final int REQUEST_CODE = 7001;
    private ObjectCallback pending;

    public void request(String permission, ObjectCallback callback) {
        request(new String[]{permission}, callback);
    }

    public void request(String[] permissions, ObjectCallback callback) {
        Activity activity = ServiceHub.getActivityService().getActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // Below API 23 hasPermission returns true, so every permission maps to granted
                // when an activity exists.
                results[i] = activity != null && hasPermission(activity, permissions[i])
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            deliver(callback, permissions, results);
            return;
        }
        pending = callback;
        // The callback is stored before the request is posted, so a result can never arrive with
        // the slot still empty.
        ServiceHub.getHandler().runOnUiThread(() -> activity.requestPermissions(permissions, REQUEST_CODE));
    }

    public boolean hasPermission(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called by the activity with every permission result; other request codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        ObjectCallback callback = pending;
        pending = null;
        deliver(callback, permissions, grantResults);
    }

    private static void deliver(ObjectCallback callback, String[] permissions, int[] results) {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result missing because results is shorter than permissions counts as denied; a
            // duplicate name keeps its first position but takes the last result.
            granted.put(permissions[i], i < results.length && results[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (callback != null) {
            callback.onResult(granted);
        }
    }
}
