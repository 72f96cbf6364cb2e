/*
 * Groups attribute identifiers into int arrays, each paired with index constants that give an
 * attribute's position in its array. A value read from a result ordered like the array can then be
 * found by name. The arrays read Attr and android.R.attr values once, when this class is
 * initialized.
 */
package app.res;

/**
 * The arrays and indices are public, static and not final, so callers can reassign them or change
 * array contents. An index stays correct only while its array keeps the same order.
 */
public abstract class Styleable {

    /**
     * The Attr entries here and in TabLayout are listed in rising value order; for example,
     * tabContentEnd sits at index 0 and tabTextBoldOnSelection at index 6, matching the constants
     * below.
     */
    public static int[] BaseIndicatorTabLayout = new int[]{
            Attr.tabContentEnd,
            Attr.tabEllipsizeEnabled,
            Attr.tabIndicatorPaddingBottom,
            Attr.tabIndicatorPaddingTop,
            Attr.tabScrollPadding,
            Attr.tabScrollPaddingEnabled,
            Attr.tabTextBoldOnSelection
    };
    /**
     * Each constant is the zero-based position of the named attribute in BaseIndicatorTabLayout.
     */
    public static int BaseIndicatorTabLayout_tabContentEnd = 0;
    public static int BaseIndicatorTabLayout_tabEllipsizeEnabled = 1;
    public static int BaseIndicatorTabLayout_tabIndicatorPaddingBottom = 2;
    public static int BaseIndicatorTabLayout_tabIndicatorPaddingTop = 3;
    public static int BaseIndicatorTabLayout_tabScrollPadding = 4;
    public static int BaseIndicatorTabLayout_tabScrollPaddingEnabled = 5;
    public static int BaseIndicatorTabLayout_tabTextBoldOnSelection = 6;

    public static int[] EllipsizedTextView = new int[]{
            Attr.ellipsis,
            Attr.ellipsisTextViewStyle
    };
    public static int EllipsizedTextView_ellipsis = 0;
    public static int EllipsizedTextView_ellipsisTextViewStyle = 1;

    /**
     * The _android_ part of the index names here and in TabItem marks entries taken from
     * android.R.attr rather than from Attr.
     */
    public static int[] GridContainer = new int[]{
            android.R.attr.gravity,
            android.R.attr.columnCount
    };
    public static int GridContainer_android_gravity = 0;
    public static int GridContainer_android_columnCount = 1;

    public static int[] TabItem = new int[]{
            android.R.attr.icon,
            android.R.attr.layout,
            android.R.attr.text
    };
    public static int TabItem_android_icon = 0;
    public static int TabItem_android_layout = 1;
    public static int TabItem_android_text = 2;

    /**
     * Holds twenty-five attributes, and the indices below run from 0 to 24 in the same order.
     * Removing tabInlineLabel from the array, for instance, would leave every constant from
     * TabLayout_tabMaxWidth (12) onward pointing one slot too far.
     */
    public static int[] TabLayout = new int[]{
            Attr.tabBackground,
            Attr.tabContentStart,
            Attr.tabGravity,
            Attr.tabIconTint,
            Attr.tabIconTintMode,
            Attr.tabIndicator,
            Attr.tabIndicatorAnimationDuration,
            Attr.tabIndicatorColor,
            Attr.tabIndicatorFullWidth,
            Attr.tabIndicatorGravity,
            Attr.tabIndicatorHeight,
            Attr.tabInlineLabel,
            Attr.tabMaxWidth,
            Attr.tabMinWidth,
            Attr.tabMode,
            Attr.tabPadding,
            Attr.tabPaddingBottom,
            Attr.tabPaddingEnd,
            Attr.tabPaddingStart,
            Attr.tabPaddingTop,
            Attr.tabRippleColor,
            Attr.tabSelectedTextColor,
            Attr.tabTextAppearance,
            Attr.tabTextColor,
            Attr.tabUnboundedRipple
    };
    public static int TabLayout_tabBackground = 0;
    public static int TabLayout_tabContentStart = 1;
    public static int TabLayout_tabGravity = 2;
    public static int TabLayout_tabIconTint = 3;
    public static int TabLayout_tabIconTintMode = 4;
    public static int TabLayout_tabIndicator = 5;
    public static int TabLayout_tabIndicatorAnimationDuration = 6;
    public static int TabLayout_tabIndicatorColor = 7;
    public static int TabLayout_tabIndicatorFullWidth = 8;
    public static int TabLayout_tabIndicatorGravity = 9;
    public static int TabLayout_tabIndicatorHeight = 10;
    public static int TabLayout_tabInlineLabel = 11;
    public static int TabLayout_tabMaxWidth = 12;
    public static int TabLayout_tabMinWidth = 13;
    public static int TabLayout_tabMode = 14;
    public static int TabLayout_tabPadding = 15;
    public static int TabLayout_tabPaddingBottom = 16;
    public static int TabLayout_tabPaddingEnd = 17;
    public static int TabLayout_tabPaddingStart = 18;
    public static int TabLayout_tabPaddingTop = 19;
    public static int TabLayout_tabRippleColor = 20;
    public static int TabLayout_tabSelectedTextColor = 21;
    public static int TabLayout_tabTextAppearance = 22;
    public static int TabLayout_tabTextColor = 23;
    public static int TabLayout_tabUnboundedRipple = 24;

    public static int[] ViewPagerFixedSizeLayout = new int[]{
            Attr.collapsiblePaddingBottom
    };
    /**
     * The array has a single entry, so its only index is 0.
     */
    public static int ViewPagerFixedSizeLayout_collapsiblePaddingBottom = 0;
}
