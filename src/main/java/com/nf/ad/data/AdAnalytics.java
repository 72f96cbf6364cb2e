/*
 * Sends ad events to the hub's analytics service. Analytics fills a pooled bundle with the
 * platform from SetPlatform and the non-empty ad fields, logs the event and recycles the bundle.
 * AnaInitSuccess reports the time elapsed since AnaInit stored its start, so AnaInit has to run
 * first.
 */
package com.nf.ad.data;

import app.util.Logger;

import app.util3.StringUtils;
import app.util3.TimeUtil;

import com.nf.util.NFBundle;

import constants.ConfigKeys;

import hub.ServiceHub;

public class AdAnalytics {

    private static long mInitTime;
    private static String _platform = null;

    public static void AnaInit() {
        mInitTime = TimeUtil.now();
        AdAnalytics.Analytics("init", "", "", "", "", -1, -1);
    }

    public static void AnaInitSuccess() {
        long time = TimeUtil.now() - mInitTime;
        AdAnalytics.Analytics(ConfigKeys.INIT_SUCCESS, "", "", "", "", -1, time);
    }

    public static void Analytics(String ad_type, String ad_place_id, String ad_other_value, String ltv_val, String ltv_currency, double ltv_usd, long loadDuration) {
        // A missing platform or ad type is only logged; the event is still built and sent.
        if (StringUtils.isEmpty(_platform)) {
            Logger.errorTagged("nf_ad", "platform is null");
        }

        final String eventName = ConfigKeys.AD_EVENT;

        if (ad_type == null) {
            Logger.errorTagged("nf_ad", "ad type is null");
        }

        NFBundle bundle = NFBundle.create(ConfigKeys.KEY_PLATFORM, _platform);
        bundle.label = eventName;
        bundle.putString(ConfigKeys.KEY_AD_TYPE, ad_type);

        // Null or empty optional strings are left out of the bundle instead of being sent as empty
        // values.
        if (!StringUtils.isEmpty(ad_place_id))
            bundle.putString(ConfigKeys.KEY_PLACE_ID, ad_place_id);

        if (!StringUtils.isEmpty(ad_other_value))
            bundle.putString(ConfigKeys.KEY_OTHER_VALUE, ad_other_value);

        if (!StringUtils.isEmpty(ltv_val))
            bundle.putString(ConfigKeys.KEY_LTV_VAL, ltv_val);

        if (!StringUtils.isEmpty(ltv_currency))
            bundle.putString(ConfigKeys.KEY_LTV_CURRENCY, ltv_currency);

        final Double ZERO_DEFAULT = 0.0;

        // A negative duration, such as the -1 passed by AnaInit, adds no duration key; otherwise
        // the value is divided by 1000, so 2500 becomes 2.5.
        if (loadDuration >= 0) {
            double flDurationSec = loadDuration / 1000.0;
            bundle.putDouble(ConfigKeys.KEY_DURATION, flDurationSec);
        }

        // Only a positive amount is attached, so the -1 passed by the init events adds no value
        // key.
        if (ltv_usd > ZERO_DEFAULT) {
            bundle.putDouble("value", ltv_usd);
        }

        if (ServiceHub.getAnalytics() != null) {
            ServiceHub.getAnalytics().logEvent(eventName, bundle);
        }

        bundle.recycle();
    }

    public static void SetPlatform(String _plat) {
        _platform = _plat;
    }
}
