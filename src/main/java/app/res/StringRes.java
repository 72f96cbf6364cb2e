/*
 * Holds two named int identifiers as public static fields without final.
 */
package app.res;

public abstract class StringRes {
    public static int div_slider_range_end = 2131886486;
    public static int div_slider_range_start = 2131886487;
}
