/*
 * Detects a display cutout by asking the decor view for its current root window insets.
 */
package app.util3;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class NotchUtils {
    /**
     * True when the window reports a display cutout (API 28+).
     */
    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        // The insets are null until the decor view is attached to a window, and the answer is then
        // no notch.
        return insets != null && insets.getDisplayCutout() != null;
    }
}
