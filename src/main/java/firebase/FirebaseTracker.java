/*
 * Sends analytics events, user properties, ad revenue and consent state to Firebase Analytics, and
 * inherits Remote Config handling from RemoteConfigBase. start gets the lazily created instance,
 * which registers itself with ServiceHub. initialize then registers it as the event handler,
 * stores the list callback, hands Firebase app setup to the executor, configures analytics and,
 * when given a defaults resource, starts Remote Config. Events arrive through the public logEvent
 * and logAdRevenue methods, or through onEventAction, which routes NFEvent actions to those same
 * methods. Every event-logging path ends in logEventInternal, which drops the event while
 * analytics is still null.
 */
package firebase;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nf.ad.data.AdInfo;
import com.nf.event.NFEvent;
import com.nf.util.NFBundle;

import app.callback.ListCallback;
import app.util.Logger;
import app.util3.AppInfo;
import app.util3.SpUtils;
import app.util3.StringUtils;

import consent.BaseConsentManager;
import constants.ConfigKeys;
import hub.ServiceHub;
import app.plugin.AdSourceType;
import sdk.EventTracker;

import java.util.EnumMap;

/**
 * Firebase数据上报、Config服务类
 */
public class FirebaseTracker extends RemoteConfigBase implements EventTracker {
    private static FirebaseTracker instance;
    private FirebaseAnalytics analytics;

    public static void start(int keyId, ListCallback keyListener) {
        FirebaseTracker.getInstance().initialize(keyId, keyListener);
    }

    public static FirebaseTracker getInstance() {
        if (instance == null) {
            // The instance is registered only when it is created, so the hub holds this same
            // single instance.
            instance = new FirebaseTracker();
            ServiceHub.registry().register("nf_firebase", instance);
        }
        return instance;
    }

    public FirebaseTracker() {
        logVersionName("nf_firebase", "com.nf.firebase.core.BuildConfig");
    }

    private void initFirebaseApp() {
        // Checks the existing apps first, so a repeated call does not initialize a default app a
        // second time.
        if(FirebaseApp.getApps(getActivity()).isEmpty()){
            FirebaseApp.initializeApp(getActivity());
        }
    }

    /**
     * @param keyId  默认配置的资源ID，为0时不初始化RemoteConfig
     * @param listener 配置列表回调
     */
    protected void initialize(final int keyId, ListCallback listener) {
        //指定处理函数
        ServiceHub.modules().register(AdSourceType.FirebaseEvent, this);
        // Stored in the static field of RemoteConfigBase, so applyFetchedKeys reports to whichever
        // listener was set last.
        FirebaseTracker.listener = listener;
        // App setup is handed to the hub executor and is not awaited before the steps below.
        ServiceHub.executor().execute(() -> this.initFirebaseApp());
        // A setting of 0 falls back to 60. setup later passes this value to Remote Config as the
        // fetch timeout in seconds.
        fetchIntervalSeconds = ServiceHub.settings().getOtherInteger("lib_firebase_timeout");
        if(fetchIntervalSeconds == 0){
            fetchIntervalSeconds =60;
        }
        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.setUserProperty("Channel", AppInfo.getChannel());
        analytics.setAnalyticsCollectionEnabled(true);
        analytics.setUserProperty("allow_personalized_ads", "true");
        // A keyId of 0 skips Remote Config, so remoteConfig stays null and the inherited getters
        // return their fallbacks.
        if (keyId != 0) {
            this.setup(keyId);
        }
        initialized=true;
        // Now that analytics exists, CMP results stored earlier can be sent.
        reportCmpStatus();
    }


    private void logEventInternal(String eventName, Bundle params) {
        if (Logger.isDataLogEnabled()) {
            // params may be null. The debug line then omits it, and Firebase receives the event
            // with no parameters.
            if (params != null) {
                Logger.debugFive("nf_firebase", "logEvent 1 eventName=", eventName, "; params=", Logger.formatBundle(params));
            } else {
                Logger.debugThree("nf_firebase", "logEvent 2 eventName=", eventName);
            }
        }
        if (analytics != null) {
            analytics.logEvent(eventName, params);
        }
    }


    /**
     * Each non-null value is sent as its toString form, and null values are skipped. An exception
     * from reading the bundle is logged, not thrown.
     */
    private void setUserProperties(Bundle bundle) {
        try {
            if (bundle != null && analytics != null) {
                for (String key : bundle.keySet()) {
                    Object val = bundle.get(key);
                    if (val != null) {
                        analytics.setUserProperty(key, val.toString());
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logException("nf_datatower", ex);
        }

    }

    public void logEvent(String eventName, Bundle param) {
        logEventInternal(eventName, param);
    }


    @Override
    public void logEvent(String eventName) {
        logEventInternal(eventName, null);
    }

    @Override
    public Object getEventResult(NFEvent eventData) {
        return null;
    }

    @Override
    public void onEventAction(NFEvent event) {
        // action must be non-null, because a switch on a null String throws NullPointerException.
        // Actions without a case are ignored.
        if (event != null) {
           String action = event.mEventAction;
           switch (action) {
               case "UserProperty":
                   String key = event.getString(0);
                   String value = event.getString(1);
                   setUserProperty(key, value);
                   break;
               case "LogEvent_AdInfo":
                   // Object slot 0 must hold an AdInfo, or the cast throws ClassCastException.
                   AdInfo adInfo = (AdInfo) event.getObject(0);
                   logAdRevenue(adInfo);
                   break;
               case "LogEvent_NFBundle":
                   String eventName = event.getString(0);
                   NFBundle nBundle = (NFBundle) event.getObject(1);
                   Bundle bundle = null;
                   // When the NFBundle is missing, the event is logged with no parameters.
                   if (nBundle != null) {
                       bundle = nBundle.cloneBundle();
                   }
                   logEvent(eventName, bundle);
                    break;
               case "UserPropertiesNBundle":
                    NFBundle nb = (NFBundle) event.getObject(0);
                    // Unlike LogEvent_NFBundle, this case needs a non-null NFBundle in slot 0.
                    setUserProperties(nb.getBundle());
                    break;
               case "nf_fcm":
                    // The action string itself is the event name. This call reaches the NFBundle
                    // overload, which dereferences the bundle, so slot 0 must be non-null.
                    logEvent(action, (NFBundle) event.getObject(0));
                    break;

           }
        }
    }

    /**
     * Google-CMP弹出状态，上报点
     */
    @Override
    public void reportCmpStatus() {
       // Runs only while an adapter is registered under nf_google_cmp.
       if ((BaseConsentManager) ServiceHub.registry().getBaseAdapter("nf_google_cmp") != null) {
           String source = SpUtils.getString("cmp_pop_source");
           String status = SpUtils.getString("cmp_pop_status");
           //只上报一次
           String show = SpUtils.getString("cmp_pop_show");
           // Each stored value is sent once and then blanked, so a later call with nothing new
           // sends nothing. The two checks are independent, and source is read once and shared by
           // both events.
           if (!StringUtils.isEmpty(show)) {
               Bundle bundle = new Bundle();
               bundle.putString("result", show);
               bundle.putString("source", source);
               logEventInternal("cmp_pop_show", bundle);
               SpUtils.putString("cmp_pop_show", "");
           }
           if (!StringUtils.isEmpty(status)) {
               Bundle bundle = new Bundle();
               bundle.putString("action", status);
               bundle.putString("source", source);
               logEventInternal("cmp_pop_status", bundle);
               SpUtils.putString("cmp_pop_status", "");
           }
       }
    }

    @Override
    public void setUserProperty(String key, String value) {
        if (analytics != null) {
            analytics.setUserProperty(key, value);
        }
    }
    @Override
    public void logAdRevenue(AdInfo ai) {
        Bundle bundle = new Bundle();
        double dRevenue = ai.mRevenue;
        bundle.putDouble("value", dRevenue);
        //Firebase所需必须值（指定为 USD）
        bundle.putString("currency", "USD");
        bundle.putString("ad_platform", ai.mAdPlatform);
        if (!StringUtils.isEmpty(ai.adSourceName)) {
            bundle.putString("ad_source", ai.adSourceName);
        }
        if (!StringUtils.isEmpty(ai.mNetWorkId)) {
            bundle.putString("adNetwork", ai.mNetWorkId);
        }
        if (!StringUtils.isEmpty(ai.mFormat)) {
            bundle.putString("ad_format", ai.mFormat);
        }
        if (!StringUtils.isEmpty(ai.adUnitId)) {
            bundle.putString("ad_unit_name", ai.adUnitId);
        }
        // mAdPlatform must be non-null. Platforms other than the one compared here also get an
        // ad_impression event with the same bundle, and every platform gets the revenue event.
        if (!ai.mAdPlatform.equals("admob")) {
            //上报 firebase ad_impression
            logEventInternal("ad_impression", bundle);
        }
        logEventInternal(ConfigKeys.EVENT_AD_REVENUE, bundle);
        //累计广告收益 特定事件追踪
        if (ServiceHub.campaign().isActive()) {
            ServiceHub.counters().add(ConfigKeys.KEY_AD_REVENUE, dRevenue);
        } else {
            String reportKey = ConfigKeys.KEY_TOTAL_AD_REVENUE;
            // Small revenues accumulate in stored preferences across calls. For example, 0.004 and
            // then 0.007 give 0.011, which reaches 0.01, so one total event reports 0.011 and the
            // stored value resets to 0.
            float savedRevenue = SpUtils.getFloat(reportKey);
            float totalRevenue = (float) (savedRevenue + dRevenue);
            //超过0.01$就上报
            if (totalRevenue >= 0.01) {
                Bundle totalParam = new Bundle();
                totalParam.putDouble("value", totalRevenue);
                totalParam.putString("currency", "USD");
                //上报累计收益
                logEventInternal(ConfigKeys.EVENT_TOTAL_AD_REVENUE, totalParam);
                //重置
                SpUtils.putFloat(reportKey, 0);
            } else {
                SpUtils.putFloat(reportKey, totalRevenue);
            }
        }
    }

    @Override
    public void logEvent(String eventName, NFBundle nBundle) {
        // nBundle must be non-null here.
        logEventInternal(eventName, nBundle.cloneBundle());
    }

    /**
     * 根据TCF同意字符串 "IABTCF_PurposeConsents" 设置Firebase的同意状态
     */
    @Override
    public void updateConsent() {
        if (analytics != null) {
            // The TCF purpose string holds one '0' or '1' per purpose, with index 0 standing for
            // purpose 1.
            String consentGranted = SpUtils.getDefaultString("IABTCF_PurposeConsents");
            Logger.debugThree("nf_firebase", "purposeConsents=", consentGranted);
            if (!StringUtils.isEmpty(consentGranted)) {
                // Ad storage depends on index 0 alone. charAt(0) cannot fail because the string is
                // known to be non-empty.
                boolean admobEnabled = String.valueOf(consentGranted.charAt(0)).equals("1");
                boolean isConsentUserData = false;
                // Each length check covers the highest index read. For example, "1000001" has
                // length 7, so it grants ad user data through indexes 0 and 6, but it is too short
                // for analytics, which also needs indexes 8 and 9.
                if (consentGranted.length() > 6 && consentGranted.charAt(0) == '1' && consentGranted.charAt(6) == '1') {
                    isConsentUserData = true;
                }
                boolean isConsentPersonalized = false;
                // Personalization needs indexes 2 and 3, so the string must have at least 4
                // characters.
                if (consentGranted.length() > 3 && consentGranted.charAt(2) == '1' && consentGranted.charAt(3) == '1') {
                    isConsentPersonalized = true;
                }
                boolean isAnalytics = false;
                if (consentGranted.length() > 9 && consentGranted.charAt(6) == '1' && consentGranted.charAt(8) == '1' && consentGranted.charAt(9) == '1')
                    isAnalytics = true;
                Logger.debugNine("nf_firebase",
                        "adStorage=", Logger.formatBoolean(admobEnabled),
                        "，adUserData=", Logger.formatBoolean(isConsentUserData),
                        ",adPersonalization=", Logger.formatBoolean(isConsentPersonalized),
                        ",analyticsStorage=", Logger.formatBoolean(isAnalytics));
                EnumMap<FirebaseAnalytics.ConsentType,
                        FirebaseAnalytics.ConsentStatus> consentMap = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
                //是否允许分析存储
                consentMap.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, isAnalytics ?
                        FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                //是否允许广告存储
                consentMap.put(FirebaseAnalytics.ConsentType.AD_STORAGE, admobEnabled ?
                        FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                //是否允许数据处理
                consentMap.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, isConsentUserData ?
                        FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                //是否允许个性化广告
                consentMap.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, isConsentPersonalized ?
                        FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED);
                // Only reached with a non-empty string. Without one, no consent update is sent.
                analytics.setConsent(consentMap);
            }
        }
    }


}
