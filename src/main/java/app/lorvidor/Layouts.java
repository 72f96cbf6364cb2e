/*
 * Holds two non-final static int fields named after native ad layouts.
 */
package app.lorvidor;

public abstract class Layouts {
    public static int layout_native_banner = 2131558863;

    public static int native_custom_ad_view = 2131558979;
}
