/*
 * Wraps a Context in a ContextThemeWrapper that carries the materialThemeOverlay resolved from a
 * view's attributes and default style. wrapContext returns the context unchanged when no overlay
 * is set or when the context already wraps that same overlay. Otherwise it wraps the context and
 * then reapplies any theme given directly in the attributes, with force, so that theme takes
 * precedence over the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import res.AppAttrs;

public abstract class ThemeOverlays {
  private static final int[] THEME_ATTRS = {
      android.R.attr.theme,
      AppAttrs.theme
  };
  
  private static final int[] OVERLAY_ATTRS =
      { AppAttrs.materialThemeOverlay};

  private static int getThemeResId(Context context, AttributeSet attrs) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, THEME_ATTRS);
    int androidThemeId = a.getResourceId(0, 0);
    int appThemeId = a.getResourceId(1, 0);
    
    a.recycle();
    // getResourceId returns 0 when an attribute is absent; android:theme wins over the app theme
    // attribute. For example, android theme 0 and app theme T yield T, and 0 for both yields 0.
    return androidThemeId != 0 ? androidThemeId : appThemeId;
  }

  private static int getOverlayResId(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    int materialThemeOverlayId =
        a.getResourceId(/* index= */ 0, /* defValue= */ 0);
    a.recycle();
    return materialThemeOverlayId;
  }

  public static Context wrapContext(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int materialThemeOverlayId = getOverlayResId(context, attrs, defStyleAttr, defStyleRes);
    boolean isAlreadyWrapped =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId;
    
    // A result of 0 means no overlay is set anywhere in the attributes, the default style
    // attribute or the default style resource.
    if (materialThemeOverlayId == 0 || isAlreadyWrapped) {
      return context;
    }

    ContextThemeWrapper wrappedContext =
        new ContextThemeWrapper(context, materialThemeOverlayId);
    int themeResId = getThemeResId(context, attrs);
    if (themeResId != 0) {
      wrappedContext.getTheme().applyStyle(themeResId, true);
    }
    return wrappedContext;
  }
}
