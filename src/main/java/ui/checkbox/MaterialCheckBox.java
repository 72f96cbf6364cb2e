package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import app.theme.ThemeOverlays;
import theme.ThemeColors;
import res.AppAttrs;
import res.AppStyleable;
import res.AppStyles;

/**
 * An extension of {@code CheckBox} that tints its button drawable via {@code app:buttonTint}.
 *
 * <p>The {@code app:useMaterialThemeColors} attribute can be used to tint the button drawable with
 * a state list built from the current theme's colors.
 */
public class MaterialCheckBox extends AppCompatCheckBox {

  private static final int defaultStyleRes = AppStyles.Widget_MaterialComponents_CompoundButton_CheckBox;
  /**
   * States and tintColors are paired by index, and the first matching state wins. A negative
   * attribute means that state must be absent.
   */
  private static final int[][] themeTintStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  @Nullable private ColorStateList materialThemeTintList;
  private boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, AppAttrs.checkboxStyle);
  }

  public MaterialCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The wrapped context goes to super, so the attributes read below via getContext() resolve
    // against it.
    super(
        ThemeOverlays.wrapContext(context, attrs, defStyleAttr, defaultStyleRes),
        attrs,
        defStyleAttr);
    Context themedContext = getContext();
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            themedContext,
            attrs,
            AppStyleable.MaterialCheckBox,
            defStyleAttr,
            defaultStyleRes);
    // An explicit buttonTint is applied only when the attribute is present.
    if (a.hasValue(AppStyleable.MaterialCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this, MaterialResources.getColorStateList(themedContext, a, AppStyleable.MaterialCheckBox_buttonTint));
    }
    // The flag is stored but not applied here. onAttachedToWindow applies it.
    useMaterialThemeColors = a.getBoolean(AppStyleable.MaterialCheckBox_useMaterialThemeColors, false);
    a.recycle();
  }

  /**
   * Built once per view and cached. Later theme changes are not picked up.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList != null) {
      return materialThemeTintList;
    }
    int[][] themeTintStates = MaterialCheckBox.themeTintStates;
    int[] tintColors = new int[themeTintStates.length];
    // Colors are resolved from this view's theme and blended over the surface color. Alpha runs
    // 1.0 for checked, 0.54 for unchecked and 0.38 for both disabled states.
    int colorPrimary = ThemeColors.getViewColor(this, AppAttrs.colorControlActivated);
    int colorSurface = ThemeColors.getViewColor(this, AppAttrs.colorSurface);
    int colorControlNormal = ThemeColors.getViewColor(this, AppAttrs.colorOnSurface);
    // Enabled checked state
    tintColors[0] = ThemeColors.blendWithAlpha(colorSurface, colorPrimary, 1.0F);
    // Enabled unchecked state
    tintColors[1] = ThemeColors.blendWithAlpha(colorSurface, colorControlNormal, 0.54F);
    // Disabled checked state
    tintColors[2] = ThemeColors.blendWithAlpha(colorSurface, colorControlNormal, 0.38F);
    // Disabled unchecked state
    tintColors[3] = ThemeColors.blendWithAlpha(colorSurface, colorControlNormal, 0.38F);
    materialThemeTintList = new ColorStateList(themeTintStates, tintColors);
    return materialThemeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The theme tint is applied only when the flag is set and getButtonTintList(this) returns null.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Tints the button drawable with a state list built from the theme colors when enabled, and
   * clears the button tint otherwise.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    // The flag is kept even when false, so a later attach won't reapply the theme tint.
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
