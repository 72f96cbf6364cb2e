/*
 * Holds generated attribute ids for the checkbox style, activated and surface colors, the theme
 * and the Material theme overlay in static fields.
 */
package res;

import com.alranix.crushSaga.R;

/**
 * Theme attributes of the themed checkbox.
 */
public abstract class AppAttrs {
    public static int checkboxStyle = R.attr.checkboxStyle;
    public static int colorControlActivated = R.attr.colorControlActivated;
    public static int colorSurface = R.attr.colorSurface;
    public static int colorOnSurface = R.attr.colorOnSurface;
    public static int theme = R.attr.theme;
    public static int materialThemeOverlay = R.attr.materialThemeOverlay;
}
