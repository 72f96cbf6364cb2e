/*
 * Static helpers that read colour values from theme attributes and mix colours together. The blend
 * helpers put a foreground colour over a background colour, and can first scale the foreground's
 * alpha.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import attributes.ThemeUtils;

public abstract class ThemeColors {
    public static int getAttrValue(Context context, int attr, int defaultColor) {
        TypedValue value = ThemeUtils.resolveAttribute(context, attr);
        // If the attribute does not resolve, the caller's default is returned.
        return value != null ? value.data : defaultColor;
    }

    public static int getColorByName(Context context, int defaultColor, String theme) {
        return ThemeUtils.getColorByName(context, defaultColor, theme);
    }

    public static int getViewColor(View view, int attr) {
        return ThemeUtils.getViewColor(view, attr);
    }

    public static int getViewAttrValue(View view, int attr, int defaultColor) {
        return getAttrValue(view.getContext(), attr, defaultColor);
    }

    public static int blend(int background, int foreground) {
        // ColorUtils.compositeColors takes the foreground first, so the parameters are swapped
        // here.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int blendWithAlpha(int background, int foreground, float alphaScale) {
        // Example: a foreground alpha of 255 with alphaScale 0.5 gives round(127.5) = 128. The
        // scale must keep the result within 0..255, because ColorUtils.setAlphaComponent rejects
        // values outside that range.
        int alpha = Math.round(Color.alpha(foreground) * alphaScale);
        return blend(background, ColorUtils.setAlphaComponent(foreground, alpha));
    }

    public static int blendViewColors(View view, int background, int foreground, float alphaScale) {
        return blendWithAlpha(getViewColor(view, background), getViewColor(view, foreground), alphaScale);
    }
}
