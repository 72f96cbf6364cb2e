/*
 * Checks that a MaterialCheckBox in an activity takes its tint from the theme: CHECKED for the
 * checked state, and ON_SURFACE blended with white at 0.54 for the enabled unchecked state. It
 * also checks that turning theme colours off clears the tint, and that ThemeOverlays wraps a
 * context in the checkbox overlay only once. Along the way it exercises TintUtils' colour filter
 * and ThemeColors' lookup, default value and blend.
 */
package ui.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;

import com.alranix.crushSaga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.theme.ThemeOverlays;
import res.AppAttrs;
import res.AppStyles;
import theme.ThemeColors;
import ui.tint.TintUtils;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    /**
     * The test expects this colour for the activated control under the checkbox overlay.
     */
    private static final int CHECKED = 0xFF2E7D32;
    /**
     * Used only through the 0.54 blend expected for the unchecked state.
     */
    private static final int ON_SURFACE = 0xFF212121;

    @Test
    public void onScreenTheCheckboxTakesItsTintFromTheThemeColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialCheckBox box = new MaterialCheckBox(activity, null);
        activity.setContentView(box);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        assertEquals(CHECKED, tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertEquals(ThemeColors.blendWithAlpha(Color.WHITE, ON_SURFACE, 0.54f),
                tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0));

        ColorDrawable drawable = new ColorDrawable();
        drawable.setState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked});
        assertEquals(CHECKED, TintUtils.createTintColorFilter(drawable, tint, PorterDuff.Mode.SRC_IN).getColor());
        // A null tint list gives no filter.
        assertNull(TintUtils.createTintColorFilter(drawable, null, PorterDuff.Mode.SRC_IN));

        box.setUseMaterialThemeColors(false);
        // With theme colours off, the box carries no tint list at all.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void theOverlayWrapsOnceAndColoursResolveAndBlend() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context wrapped = ThemeOverlays.wrapContext(activity, null, AppAttrs.checkboxStyle, AppStyles.Widget_MaterialComponents_CompoundButton_CheckBox);
        assertTrue(wrapped instanceof ContextThemeWrapper);
        assertEquals(R.style.ThemeOverlay_CheckBox, ((ContextThemeWrapper) wrapped).getThemeResId());
        // Passing a context that is already wrapped returns that same object, not a second
        // wrapper.
        assertSame(wrapped, ThemeOverlays.wrapContext(wrapped, null, AppAttrs.checkboxStyle, AppStyles.Widget_MaterialComponents_CompoundButton_CheckBox));
        assertEquals(CHECKED, ThemeColors.getColorByName(wrapped, AppAttrs.colorControlActivated, "test"));
        // The default of 7 comes back, which is the expected result when the activity theme gives
        // no value for this attribute.
        assertEquals(7, ThemeColors.getAttrValue(activity, AppAttrs.materialThemeOverlay, 7));

        // Half of 255 is 127.5 and 127 is expected, so the blend drops the fraction.
        assertEquals(Color.rgb(127, 127, 127), ThemeColors.blendWithAlpha(Color.WHITE, Color.BLACK, 0.5f));
    }
}
