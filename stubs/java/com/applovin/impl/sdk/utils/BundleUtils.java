/*
 * Stand-in for AppLovin's BundleUtils.
 */
package com.applovin.impl.sdk.utils;

import android.os.Bundle;

public class BundleUtils {
    public static String getString(String key, String defaultValue, Bundle bundle) {
        if (bundle == null) {
            return defaultValue;
        }
        String value = bundle.getString(key);
        return value != null ? value : defaultValue;
    }
}
