package hub;

import app.util.Logger;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A remote campaign and its counters. A campaign is active while its config has Status 1;
 * meanwhile revenue goes into the counters instead of the running total.
 */
public class Campaign {
    private JSONObject config;
    private final Map<String, Double> counters = new HashMap<>();

    public void parseConfig(String json) {
        try {
            config = JSON.parseObject(json);
        } catch (Exception e) {
            config = null;
            Logger.warnThree("nf_common", "campaign config error: ", e.getMessage());
        }
    }

    public boolean isActive() {
        return config != null && config.getIntValue("Status") == 1;
    }

    public synchronized void add(String key, double value) {
        counters.merge(key, value, Double::sum);
    }
}
