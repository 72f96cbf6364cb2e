/*
 * Rates the device as low, mid or high from the total memory that ActivityManager reports and the
 * processor count the runtime gives, and answers one of three int constants.
 */
package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public abstract class DeviceLevelUtils {
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MID = 1;
    public static final int LEVEL_HIGH = 2;

    /**
     * Bytes in a gibibyte, held as a long so that 3 * GB and 6 * GB are computed as longs.
     */
    private static final long GB = 1024L * 1024L * 1024L;

    /**
     * Low below 3 GB of memory or 4 cores, high from 6 GB and 8 cores, mid otherwise.
     */
    public static int getDeviceLevel(Activity activity) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        manager.getMemoryInfo(info);
        int cores = Runtime.getRuntime().availableProcessors();
        // Either shortfall on its own makes the device low: 8 GB with 2 cores is low, as is 2 GB
        // with 8 cores.
        if (info.totalMem < 3 * GB || cores < 4) {
            return LEVEL_LOW;
        }
        if (info.totalMem >= 6 * GB && cores >= 8) {
            return LEVEL_HIGH;
        }
        return LEVEL_MID;
    }
}
