/*
 * Stand-in for AppLovin's AppLovinSdk (AppLovin MAX is not served here). No network: initialize
 * answers on the main looper with a configuration built from the device locale.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;
    private AppLovinSdkInitializationConfiguration initializationConfiguration;
    private boolean mediationDebuggerShown;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        initializationConfiguration = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            configuration = new AppLovinSdkConfiguration(Locale.getDefault().getCountry());
            if (listener != null) {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initializationConfiguration;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new AppLovinSdkConfiguration(Locale.getDefault().getCountry());
        }
        return configuration;
    }

    /**
     * Only sets a flag that nothing here reads, so no screen appears; AppLovin's method opens the
     * mediation debugger.
     */
    public void showMediationDebugger() {
        mediationDebuggerShown = true;
    }

    public Context getContext() {
        return context;
    }
}
