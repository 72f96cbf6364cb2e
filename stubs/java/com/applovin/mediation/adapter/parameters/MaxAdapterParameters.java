/*
 * Stand-in for AppLovin MAX's adapter API: what MAX hands an adapter with every call.
 */
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterParameters {
    Bundle getServerParameters();

    Boolean hasUserConsent();
}
