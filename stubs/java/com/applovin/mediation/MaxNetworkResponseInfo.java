/*
 * Stand-in for AppLovin MAX's MaxNetworkResponseInfo.
 */
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    /**
     * This stub types the network as Object, while AppLovin MAX returns a MaxMediatedNetworkInfo.
     */
    Object getMediatedNetwork();

    Bundle getCredentials();

    long getLatencyMillis();

    MaxError getError();
}
