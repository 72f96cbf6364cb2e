/*
 * Loads the mixed-ad settings into the three fields from JSON taken from the local argument or,
 * when that is null, from the config host under MIX_AD_CONFIG.
 */
package app.config;

import com.alibaba.fastjson2.JSONObject;

import hub.ServiceHub;
import constants.ConfigKeys;

public class AdConfig {
    public int bannerMode = 1;
    public int mixInterOpen = 1;
    public int mixInterCdTime = 30;

    private void applyJson(JSONObject jsonObject) {
        // A key missing from the JSON sets its field to 0, replacing the default above.
        bannerMode = jsonObject.getIntValue("mixbanner_open");
        mixInterOpen = jsonObject.getIntValue("mixinter_open");
        mixInterCdTime = jsonObject.getIntValue("mixinter_cd_time");
    }

    public void load(String local) {
        String config = local;
        if (local == null) {
            config = ServiceHub.getConfigHost().getOtherString(ConfigKeys.MIX_AD_CONFIG);
        }

        JSONObject json = JSONObject.parseObject(config);

        if (json != null) {
            applyJson(json);
        }
    }
}
