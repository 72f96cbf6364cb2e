/*
 * Holds one public, non-final static int under a native-banner-height name.
 */
package app.lorvidor;

public abstract class Dimens {
    public static int lib_native_banner_height = 2131427346;
}
