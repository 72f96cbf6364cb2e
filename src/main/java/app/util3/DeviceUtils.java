/*
 * Static helpers for device data: country code, Android ID, display density, dp-to-pixel
 * conversion and screen size. Most results are read once and kept in static fields, so later calls
 * return the first value even if the context, locale or display has changed since. The country
 * comes from the MIUI region system property, read by reflection on the hidden SystemProperties
 * class, with the system locale as fallback.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

import app.util.Logger;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class DeviceUtils {

    public static String deviceId = "";
    public static String fallbackId = "";

    private static String countryCodeCache;//国家code缓存

    private static DisplayMetrics displayMetrics;

    static int screenHeight = 0;
    static int screenWidth = 0;



    public static String getCountryCode() {
        // A null result is not cached, so when both sources give null the lookup runs again on the
        // next call.
        if (countryCodeCache != null) {
            return countryCodeCache;
        }

        // getMiuiRegion
        countryCodeCache = getMiuiRegion();
        // SystemProperties.get returns "" for an unset key and getSystemProperty returns null on
        // failure; both cases fall through to the locale.
        if (StringUtils.isEmpty(countryCodeCache)) {
            countryCodeCache = getLocaleCountry();
        }
        Logger.log("nf_common", " _CurCountryCode", countryCodeCache);
        return countryCodeCache;
    }

    public static String getMiuiRegion() {
        return getSystemProperty("ro.miui.region");
    }

    private static String getSystemProperty(String key) {
        String result = null;
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            result = (String) get.invoke(null, key);
        } catch (Exception e) {
            Logger.errorTagged("nf_common", e.getLocalizedMessage());
        }
        return result;
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics2(context).density;
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28 px. For negative values the cast truncates toward zero,
        // so results can differ from dip2pxRounded.
        return (int) (dipValue * getDensity(context) + 0.5f);
    }

    /** 四舍五入取整数 */
    public static int dip2pxRounded(Context context, float dipValue) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        return Math.round(metrics.density * dipValue);
    }

    /** 获得设备唯一id */
    public static String getAndroidId(Context context) {
        String result = "";
        try {
            // The ID is read once and kept in androidId; an empty or unset system value is
            // replaced by fallbackId.
            if (androidId.isEmpty()) {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                if (StringUtils.isEmpty(androidId)) {
                    // When fallbackId is also empty, androidId stays empty and the setting is read
                    // again on the next call.
                    androidId = fallbackId;
                }
            }
            result = androidId;
        } catch (Exception exception) {
            Logger.error(exception.getMessage());
        }

        return result;
    }
    public static String androidId = "";

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // The first context's metrics are kept and later contexts are ignored.
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    private static String getLocaleCountry() {
        Locale locale = null;
        try {
            // Uses the first entry of the system-wide locale list, not the app's own
            // configuration.
            locale = androidx.core.os.ConfigurationCompat.getLocales(Resources.getSystem()
                    .getConfiguration()).get(0);
        } catch (Exception e) {
            Logger.errorTagged("nf_common", ">>NFLocation getlocal err " + e.getMessage());
            locale = Locale.getDefault();
        }
        String country = locale != null ? locale.getCountry() : null;
        return country;
    }

    public static int getScreenHeight(Activity activity) {
        // Height uses real metrics, which include the system bars, while getScreenWidth uses the
        // cached app display metrics. Both return 0 while the argument is null and are fixed after
        // the first non-zero read.
        if (activity != null && screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (context != null && screenWidth == 0) {
            DisplayMetrics metrics = getDisplayMetrics2(context);
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }


}
