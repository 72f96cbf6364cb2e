package app.callback3;

import ad.AdConfigData2;

/**
 * Delivers a local JSON string together with an AdConfigData2 instance.
 */
public interface ConfigCallback {
    void onConfig(String localJson, AdConfigData2 c);
}
