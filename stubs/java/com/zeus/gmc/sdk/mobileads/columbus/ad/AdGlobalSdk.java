/*
 * Stand-in for Xiaomi's Columbus ad SDK entry point (not served here). It keeps what the app and
 * the MAX adapter set; no network.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad;

import android.content.Context;

public class AdGlobalSdk {
    public static final int API_VERSION = 13;
    private static Boolean gdprConsent;
    private static boolean debugOn;
    private static boolean initialized;

    public static void setGDPRConsent(Boolean consent) {
        gdprConsent = consent;
    }

    public static Boolean getGDPRConsent() {
        return gdprConsent;
    }

    public static void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    public static void initialize(Context context, String mediaType, String appSecret) {
        initialized = mediaType != null && !mediaType.isEmpty() && appSecret != null && !appSecret.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getColumbusVersion() {
        return String.valueOf(API_VERSION);
    }
}
