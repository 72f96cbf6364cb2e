package attributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Reads attributes of a context's theme.
 */
public abstract class ThemeUtils {
    /**
     * The attribute's value, or null when the theme does not set it.
     */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * The colour the theme sets for attr; a theme without it is an error naming the asking
     * component.
     */
    public static int getColorByName(Context context, int attr, String component) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int getViewColor(View view, int attr) {
        return getColorByName(view.getContext(), attr, view.getClass().getCanonicalName());
    }
}
