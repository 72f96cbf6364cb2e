/*
 * Stand-in for AppLovin MAX's adapter API: the parameters of an initialize call.
 */
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
}
