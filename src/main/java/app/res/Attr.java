/*
 * Holds int attribute identifiers that Styleable places into its attribute arrays next to
 * android.R.attr values; there is no logic here, only named values.
 */
package app.res;

/**
 * The fields are public static and not final, so they are not compile-time constants and each read
 * gets the current value. Styleable copies these values into its arrays once, when it is
 * initialized, so later writes here do not reach those arrays.
 */
public abstract class Attr {

    public static int collapsiblePaddingBottom = 2130968815;
    public static int divImageStyle = 2130968994;
    public static int divInputStyle = 2130968995;
    public static int divTabIndicatorLayoutStyle = 2130968996;
    public static int divTextStyle = 2130968997;
    public static int ellipsis = 2130969035;
    public static int ellipsisTextViewStyle = 2130969036;
    /**
     * The tab entries are listed in name order with rising values, and Styleable's tab arrays take
     * them in that same order.
     */
    public static int tabBackground = 2130969609;
    public static int tabContentEnd = 2130969610;
    public static int tabContentStart = 2130969611;
    public static int tabEllipsizeEnabled = 2130969612;
    public static int tabGravity = 2130969613;
    public static int tabIconTint = 2130969614;
    public static int tabIconTintMode = 2130969615;
    public static int tabIndicator = 2130969616;
    public static int tabIndicatorAnimationDuration = 2130969617;
    public static int tabIndicatorColor = 2130969618;
    public static int tabIndicatorFullWidth = 2130969619;
    public static int tabIndicatorGravity = 2130969620;
    public static int tabIndicatorHeight = 2130969621;
    public static int tabIndicatorPaddingBottom = 2130969622;
    public static int tabIndicatorPaddingTop = 2130969623;
    public static int tabInlineLabel = 2130969624;
    public static int tabMaxWidth = 2130969625;
    public static int tabMinWidth = 2130969626;
    public static int tabMode = 2130969627;
    public static int tabPadding = 2130969628;
    public static int tabPaddingBottom = 2130969629;
    public static int tabPaddingEnd = 2130969630;
    public static int tabPaddingStart = 2130969631;
    public static int tabPaddingTop = 2130969632;
    public static int tabRippleColor = 2130969633;
    public static int tabScrollPadding = 2130969634;
    public static int tabScrollPaddingEnabled = 2130969635;
    public static int tabSelectedTextColor = 2130969636;
    public static int tabTextAppearance = 2130969638;
    public static int tabTextBoldOnSelection = 2130969639;
    public static int tabTextColor = 2130969640;
    public static int tabUnboundedRipple = 2130969641;

}
