/*
 * Stand-in for AppLovin MAX's MediationAdapterBase: the base that a custom network adapter
 * extends, holding the SDK it was created with and MAX's log.
 */
package com.applovin.mediation.adapters;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private final AppLovinSdk wrappingSdk;
    private final String tag;

    public MediationAdapterBase(AppLovinSdk sdk) {
        this.wrappingSdk = sdk;
        this.tag = "MediationAdapter[" + getClass().getSimpleName() + "]";
    }

    protected Context getApplicationContext() {
        return wrappingSdk.getContext();
    }

    protected void log(String message) {
        Log.i(tag, message);
    }

    protected void userError(String message) {
        Log.e(tag, message);
    }

    /**
     * The reward configured for the ad unit; MAX's default when none is.
     */
    protected MaxReward getReward() {
        return MaxReward.createDefault();
    }
}
