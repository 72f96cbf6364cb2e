package app.callback3;

import com.nf.ad.data.AdConfigData;

/**
 * Delivers a local JSON string together with an AdConfigData instance.
 */
public interface ConfigCallback {
    void onConfig(String localJson, AdConfigData c);
}
