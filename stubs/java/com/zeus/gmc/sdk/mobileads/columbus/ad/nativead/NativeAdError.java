/*
 * Stand-in for Xiaomi's Columbus ad SDK (not served here). No network: a load for a non-empty
 * placement id answers loaded on the main looper, an empty one the error; a shown ad reports its
 * impression, a click only when its view is clicked, then what its format reports at the end.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

public class NativeAdError {
    public static final NativeAdError NETWORK_ERROR = new NativeAdError(1000, "network error");
    public static final NativeAdError ADINFO_IS_INVALID = new NativeAdError(1001, "ad info is invalid");
    public static final NativeAdError ANALYTICS_ERROR = new NativeAdError(1002, "analytics error");
    public static final NativeAdError GOOGLE_LIMIT = new NativeAdError(1003, "google limit");
    public static final NativeAdError LITE_LIMIT = new NativeAdError(1004, "lite limit");
    public static final NativeAdError INTERNAL_ERROR = new NativeAdError(1005, "internal error");
    public static final NativeAdError LOAD_TOO_FREQUENTLY = new NativeAdError(1006, "load too frequently");
    public static final NativeAdError TIMEOUT_ERROR = new NativeAdError(1007, "timeout");
    public static final NativeAdError SERVER_ERROR = new NativeAdError(1008, "server error");
    public static final NativeAdError USERS_CLOSE = new NativeAdError(1009, "closed by user");
    public static final NativeAdError NO_FILL = new NativeAdError(1010, "no fill");

    private final int code;
    private final String message;

    public NativeAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NativeAdError{" + code + ", " + message + "}";
    }
}
