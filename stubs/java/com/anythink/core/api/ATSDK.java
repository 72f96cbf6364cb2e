/*
 * Stand-in for TopOn (AnyThink) ATSDK. No network: init reports success on the main looper when
 * an app id and key are given, failure otherwise.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    private static boolean networkLogDebug;
    private static boolean initialized;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String appId, String appKey, Object networkConfig, ATSDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                if (listener != null) {
                    listener.onFail("app id or key is empty");
                }
                return;
            }
            initialized = true;
            if (listener != null) {
                listener.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
