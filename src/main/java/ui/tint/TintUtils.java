/*
 * Builds a color filter that tints a drawable with the tint list's color for the drawable's
 * current state.
 */
package ui.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class TintUtils {
    public static PorterDuffColorFilter createTintColorFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        if (tintList == null || mode == null) {
            return null;
        }
        // A state missing from the list falls back to color 0, which is transparent.
        final int color = tintList.getColorForState(drawable.getState(), 0);
        return new PorterDuffColorFilter(color, mode);
    }
}
