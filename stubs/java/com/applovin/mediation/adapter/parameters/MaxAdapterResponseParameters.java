/*
 * Stand-in for AppLovin MAX's adapter API: the parameters of a load or show call, with the
 * mediated network's placement id.
 */
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    String getThirdPartyAdPlacementId();
}
