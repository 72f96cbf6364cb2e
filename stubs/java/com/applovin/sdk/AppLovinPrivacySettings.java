/*
 * Stand-in for AppLovin's AppLovinPrivacySettings: keeps the flags in memory.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;

    /**
     * Ignores context, which AppLovin uses to persist the flag.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return Boolean.TRUE.equals(hasUserConsent);
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }
}
