/*
 * Drives an ad setup built on the AppLovin MAX SDK, starting Amazon, TaurusX, TopOn and
 * AdGlobalSdk alongside it, and turns MAX callbacks into AdInfo events for the registered
 * listener. A lazily created singleton registers itself in ServiceHub as "nf_ad". startAds runs
 * one-time setup: activity, event registration, parameter object and ad objects. When asked, it
 * then calls initSdk, which hands initApplovin to a ThreadPoolManager task. The load, show, check
 * and close methods fetch the per-type ad object through getAdObj and delegate to it. The static
 * reportAdWithStatus is the shared path from a callback to listener and tracker calls.
 */
package app.lorvidor;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.nf.ad.AdAdapter;
import com.nf.ad.AdListener;
import com.nf.ad.base.AdBase;
import com.nf.ad.base.AdInterface;
import com.nf.ad.data.AdAnalytics;
import com.nf.ad.data.AdInfo;
import com.nf.ad.data.AdParam;
import com.nf.ad.data.AdRevenueData;
import com.nf.event.NFEvent;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfig;
import app.util.Logger;
import app.util3.AppInfo;
import app.util3.ReflectUtils;
import app.util3.StringUtils;
import thread.ThreadPoolManager;
import constants.AdCallType;
import constants.ConfigKeys;
import hub.ServiceHub;
import events.AdLifecycle;
import app.plugin.AdSourceType;
import consent.BaseConsentManager;
import tracker.TrackerPlugin;

public class MaxAdManager extends AdBase implements AdLifecycle {
    private static final String LOG_TAG = "nf_max";
    /**
     * Single shared manager, created on the first getInstance call.
     */
    private static MaxAdManager instance;
    /**
     * Set in initApplovin from a reflective lookup of the Amazon bridge; if that lookup returns
     * null it stays null and getAdAdapter returns null.
     */
    protected AdAdapter adAdapter;
    /**
     * Guards the one-time part of startAds; the shown code only ever sets it to true.
     */
    boolean initialized = false;
    private AdConfig remoteConfigHandler;

    /**
     * Private, so getInstance is the only way to construct the manager.
     */
    private MaxAdManager() {
        logVersionName("nf_max", "com.nf.applovin.core.BuildConfig");
    }

    /**
     * Same as reportAdWithStatus with mReady passed as false.
     */
    public static void reportAd(AdCallType callType, int nfType, String application, String ecpm,
                                boolean mReward,
                                MaxAd ad) {
        reportAdWithStatus(callType, nfType, application, ecpm, mReward, ad, false);
    }

    /**
     * Returns at once when no listener is set. Otherwise it builds a pooled AdInfo tagged
     * "AppLovin" and branches on callType. Revenue goes to the revenue reporter, the listener,
     * each registered tracker and the Pangle tracker. An impression only notifies the listener.
     * Every other type sets ecpm when it is non-empty, fires the reward callback when mReward is
     * set, then sends the status.
     */
    public static void reportAdWithStatus(AdCallType callType, int nfType, String mCpPlaceId,
                                          String ecpm, boolean mReward,
                                          MaxAd ad, boolean mReady) {
        if (getInstance().getListener() == null) {
            return;
        }
        AdInfo adInfo = AdInfo.Create();
        adInfo.mType = nfType;
        adInfo.mStatus = callType.getStatus();
        adInfo.mPlaceId = mCpPlaceId;
        adInfo.mAdPlatform = "AppLovin";
        adInfo.mIsReady = mReady;

        // ad is dereferenced only in this branch, so non-revenue calls may pass a null ad, while
        // revenue calls must not.
        if (callType == AdCallType.CALL_Revenue) {
            adInfo.mNetWorkId = ad.getNetworkName();
            adInfo.mRevenue = ad.getRevenue();
            adInfo.mFormat = ad.getFormat().getLabel();

            if (ServiceHub.getRevenueReporter() != null) {
                ServiceHub.getRevenueReporter().logAdRevenue(adInfo);
            }
            // 广告传递
            getInstance().getListener().onAdRevenueListen(adInfo);

            // 广告上报
            TrackerPlugin singular =
                    (TrackerPlugin) ServiceHub.getRegistry().getService("nf_singular");
            TrackerPlugin adjust =
                    (TrackerPlugin) ServiceHub.getRegistry().getService("nf_adjust");
            TrackerPlugin appsFlyer =
                    (TrackerPlugin) ServiceHub.getRegistry().getService("nf_appsflyer");

            // One AdRevenueData is filled once and shared by every tracker found, then handed back
            // through Recycle after the last tracker call. If none of the three trackers is
            // registered, nothing is built.
            if (singular != null || adjust != null || appsFlyer != null) {
                AdRevenueData trackerData = AdRevenueData.Create();
                trackerData.eventType = "AdRevenue";
                trackerData.adPlatform = "AppLovin";
                // Currency is fixed to USD whatever the ad reports.
                trackerData.currency = "USD";
                trackerData.revenue = ad.getRevenue();
                trackerData.adType = ad.getFormat().getLabel();
                trackerData.adUnitId = ad.getAdUnitId();
                trackerData.networkName = ad.getNetworkName();
                if (singular != null) {
                    singular.trackAdRevenue(trackerData);
                }
                if (adjust != null) {
                    adjust.trackAdRevenue(trackerData);
                }
                if (appsFlyer != null) {
                    appsFlyer.trackAdRevenue(trackerData);
                }
                trackerData.Recycle();
            }
            // Runs whether or not any of the three trackers exist, because it looks up its own
            // tracker and checks it.
            getInstance().trackPangleRevenue(ad);
        } else if (callType == AdCallType.CALL_AD_IMPRESSION) {
            getInstance().getListener().onAdImpressionListen(adInfo);
        } else {
            // An empty or null ecpm leaves it unset.
            if (!StringUtils.isEmpty(ecpm)) {
                adInfo.ecpm = ecpm;
            }
            // The reward callback fires before the status callback, so a listener sees the reward
            // first.
            if (mReward) {
                getInstance().getListener().onVideoAdReward(adInfo);
            }
            getInstance().getListener().onAdStatusListen(adInfo);
        }

        // Reached on every path past the listener check, so listeners can rely on adInfo only
        // during their own call.
        AdInfo.Recycle(adInfo);
    }

    /**
     * Shorthand for initAds(true): full setup, including SDK initialization.
     */
    public static void initDefault() {
        MaxAdManager.initAds(true);
    }

    public static void initAds(boolean grant) {
        MaxAdManager.getInstance().startAds(grant);
    }

    /**
     * Empty hook; initSdk calls it right after queuing initApplovin, without waiting for that
     * task.
     */
    private void onSdkReady() {

    }

    public static void setAdListener(AdListener listener) {
        MaxAdManager.getInstance().setListener(listener);
    }

    /**
     * On first use it constructs the manager, runs init, sets mTagName and only then registers it
     * under "nf_ad". Later calls return the same object.
     */
    public static MaxAdManager getInstance() {
        if (instance == null) {
            instance = new MaxAdManager();
            instance.init();
            instance.mTagName = "nf_max";
            ServiceHub.getRegistry().register("nf_ad", instance);
        }
        return instance;
    }

    /**
     * Creates nine ad objects. Each pairs a parameter key for its unit id, and for four of them an
     * Amazon key, with an ad class and an integer type. AdBanner, AdNativeBanner and
     * AdInterstitial each serve two types. initNewObjEnd is called once, after all of them.
     */
    private void loadAdUnits() {
        Logger.debugTagged(LOG_TAG, "init new obj");
        creatorAd("lib_splash_unit_Id", com.nf.applovin.core.ad.AdSplash.class,
                7);
        creatorAd("lib_b_unit_Id", "lib_amazon_b_unit_Id", com.nf.applovin.core.ad.AdBanner.class
                , 2);
        creatorAd("lib_b_top_unit_Id", "lib_amazon_b_top_unit_Id",
                com.nf.applovin.core.ad.AdBanner.class, 1);

        creatorAd("lib_nb_unit_Id", com.nf.applovin.core.ad.AdNativeBanner.class, 8);
        creatorAd("lib_nb_top_unit_Id", com.nf.applovin.core.ad.AdNativeBanner.class,
                9);
        creatorAd("lib_int_unit_Id", "lib_amazon_int_unit_Id",
                com.nf.applovin.core.ad.AdInterstitial.class, 3);
        creatorAd("lib_int_graphic_unit_Id", com.nf.applovin.core.ad.AdInterstitial.class,
                14);
        // reward
        creatorAd("lib_rv_unit_Id", "lib_amazon_rv_unit_Id",
                com.nf.applovin.core.ad.AdReward.class, 4);
        creatorAd("lib_native_unit_Id", com.nf.applovin.core.ad.AdNative.class, 5);
        initNewObjEnd();
    }

    /**
     * Runs on the pool thread queued by initSdk. AppLovin privacy flags are set only when the
     * "nf_google_cmp" service exists and reports consent. Otherwise they are left untouched, while
     * AdGlobalSdk still receives false.
     */
    private void initApplovin() {
        if (getListener() != null) {
            getListener().initStartSdk();
        }
        // google
        BaseConsentManager server =
                (BaseConsentManager) ServiceHub.getRegistry().getService("nf_google_cmp");
        if (server != null && server.hasConsent()) {
            AppLovinPrivacySettings.setHasUserConsent(true, getActivity());
            AppLovinPrivacySettings.setDoNotSell(false, getActivity());
            setColumbusConsent(true, Logger.isEnabledFor(Logger.adLogTag));
        } else {
            setColumbusConsent(false, Logger.isEnabledFor(Logger.adLogTag));
        }
        // AnaInit is recorded before initialization starts; the matching AnaInitSuccess fires in
        // the callback below.
        AdAnalytics.AnaInit();

        // The SDK key comes from the parameter object, so setParaObject must run before this; the
        // configuration adds a single segment to the collection.
        AppLovinSdkInitializationConfiguration initConfig =
                AppLovinSdkInitializationConfiguration.builder(mParaObject.getString("lib_applovin_sdk_key_here"),
                                getActivity())
                        .setMediationProvider("max")
                        .setSegmentCollection(MaxSegmentCollection.builder()
                                .addSegment(new MaxSegment(849, Arrays.asList(1, 3)))
                                .build())
                        .build();
        // initSubSdK runs only after AppLovin reports it is initialized. The Amazon, TaurusX and
        // TopOn steps below start at once, without waiting for that.
        AppLovinSdk.getInstance(getActivity()).initialize(initConfig,
                new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        AdAnalytics.AnaInitSuccess();
                        if (getListener() != null) {
                            getListener().initSdkFinish();
                        }
                        initSubSdK();
                    }
                });
        // amazon
        adAdapter =
                (AdAdapter) ReflectUtils.getInstance("com.nf.applovin.core.amazon.ApplovinAmazon",
                        "getInstance");
        if (adAdapter != null) {
            adAdapter.init(mParaObject.getString("lib_amazon_id"));
        }
        // taurusx
        initTaurusX();
        // topon
        initTopOn();
    }

    /**
     * Calls the TaurusX init through reflection, so the class need not be present at compile time.
     * It does nothing when the app id parameter is empty, and it only logs the four reflection
     * failures it catches.
     */
    private void initTaurusX() {
        try {
            String appKey = mParaObject.getString("lib_taurusx_app_id");
            if (!StringUtils.isEmpty(appKey)) {
                Class<?> clazz = Class.forName("com.taurusx.tax.api.TaurusXAds");
                Method adId = clazz.getMethod("init", Context.class, String.class);
                adId.invoke(null, getActivity(), appKey);
            }
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            Logger.warnThree(LOG_TAG, "initTaurusXAds error :", e.getLocalizedMessage());
        }
    }

    /**
     * Passes the consent and debug flags to AdGlobalSdk through reflection; reflection failures
     * are logged, not rethrown.
     */
    private void setColumbusConsent(boolean agreeGdpr, boolean debug) {
        try {
            //noinspection ConstantConditions
            if (false) {
                throw new ClassNotFoundException();
            }
            int apiVersion = AdGlobalSdk.API_VERSION;
            Class<?> clazz = AdGlobalSdk.class;
            // getMethod matches exact parameter types: setGDPRConsent takes a boxed Boolean and
            // setDebugOn a primitive boolean, so swapping them would raise NoSuchMethodException.
            Method consentMethod = clazz.getMethod("setGDPRConsent", Boolean.class);
            Method debugMethod = clazz.getMethod("setDebugOn", boolean.class);
            consentMethod.invoke(null, agreeGdpr);
            debugMethod.invoke(null, debug);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            Logger.warnThree(LOG_TAG, "setColumbus error :", e.getLocalizedMessage());
        }

    }

    /**
     * Logs only when logging is enabled and the error carries a waterfall. It writes the waterfall
     * name, test name and latency, then one entry per network response. error must not be null.
     */
    public void logWaterfallInfo(final MaxError error, final int adFormat) {
        if (!Logger.isEnabled()) {
            return;
        }
        final MaxAdWaterfallInfo waterfallInfo = error.getWaterfall();
        if (waterfallInfo == null) {
            return;
        }
        Logger.warnSix(LOG_TAG, Logger.adTypeName(adFormat), " onAdLoadFailed: Waterfall Name: "
                , waterfallInfo.getName(), " and Test Name: ", waterfallInfo.getTestName());
        Logger.warnFive(LOG_TAG, Logger.adTypeName(adFormat), " onAdLoadFailed: Waterfall latency " +
                        "" + "was: ",
                Logger.formatLong(waterfallInfo.getLatencyMillis()), " milliseconds");

        for (final MaxNetworkResponseInfo networkResponse : waterfallInfo.getNetworkResponses()) {
            Logger.warnMany(LOG_TAG, Logger.adTypeName(adFormat), " onAdLoadFailed: Network -> "
                    , Logger.formatObject(networkResponse.getMediatedNetwork()), "\n...latency: "
                    , Logger.formatLong(networkResponse.getLatencyMillis()),
                    "\n...credentials: ",
                    Logger.formatBundle(networkResponse.getCredentials()), " milliseconds",
                    "\n...error: ",
                    Logger.formatObject(networkResponse.getError()));
        }
    }


    /**
     * source is only ignored, never passed on; the lookup always uses index 1 for the type, and a
     * missing object counts as not ready.
     */
    @Override
    public boolean checkAD(int adType, String source) {
        Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " check Ad");
        AdInterface lib_adObj = getAdObj(adType, 1);
        if (lib_adObj != null) {
            return lib_adObj.isReady();
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " close ad obj is null");
        }
        return false;
    }

    @Override
    public boolean checkConfigAd(AdParam adParam) {
        // Unlike checkAD, the index comes from the placement id through getPlaceIdx, so each
        // placement can map to its own object.
        AdInterface lib_adObj = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (lib_adObj != null) {
            return lib_adObj.isReady();
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adParam.mType),
                    " check config ad obj is null");
        }
        return false;
    }

    /**
     * Closes the object at index 1 for the type; a missing object is only logged.
     */
    @Override
    public void closeAd(int adType) {
        Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " close Ad ");
        AdInterface lib_adObj = getAdObj(adType, 1);
        if (lib_adObj != null) {
            lib_adObj.closeAd();
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " close Ad obj is null");
        }
    }

    @Override
    public void closeConfigAd(AdParam adParam) {
        // Resolves the object by placement index, as checkConfigAd does.
        AdInterface lib_adObj = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (lib_adObj != null) {
            lib_adObj.closeAd();
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adParam.mType), " close config ad obj is"
                    + " " +
                    "null");
        }
    }

    public AdAdapter getAdAdapter() {
        return adAdapter;
    }

    /**
     * Verbose logging is switched on before the init task is queued, so it is already set when
     * initialize runs.
     */
    @Override
    protected void initSdk() {
        if (Logger.isAdLogEnabled()) {
            AppLovinSdk.getInstance(getActivity()).getSettings().setVerboseLogging(true);
        }

        // Moves initApplovin, and with it the TaurusX, TopOn and Amazon setup, onto a background
        // thread.
        ThreadPoolManager.submit("applovin sdk init", () -> {
            initApplovin();
        });
        onSdkReady();
    }

    @Override
    protected void initSubSdK() {
        super.initSubSdK();
    }

    /**
     * Creates the AdConfig on the first call and returns that same object afterwards.
     */
    public AdConfig getRemoteConfig() {
        if (remoteConfigHandler == null) {
            remoteConfigHandler = new AdConfig();
        }
        return remoteConfigHandler;
    }

    /**
     * The block inside the flag runs once, on the first call; setParaObject comes before
     * loadAdUnits and before initSdk, whose task reads mParaObject. initSdk runs on every call
     * with true, not only the first.
     */
    public void startAds(boolean initSdk) {
        if (!initialized) {
            initialized = true;
            super.initActivity();
            ServiceHub.getEventDispatcher().register(AdSourceType.MaxMgr, this);
            AdAnalytics.SetPlatform("max");
            setParaObject("MiMaxTopon");
            loadAdUnits();
        }
        if (initSdk) {
            initSdk();
            if (Logger.isEnabled()) {
                // Called only when logging is on, and its return value is not kept.
                AppInfo.getAdvertisingId();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts only to "remoteConfig" events whose first string equals MAX_CONFIG_KEY; the second
     * string is passed to AdConfig.load.
     */
    @Override
    public void onEventAction(NFEvent event) {
        if (event != null && event.mEventAction.equals("remoteConfig") &&
                event.getString(0).equals(ConfigKeys.MAX_CONFIG_KEY)) {
            if (getRemoteConfig() != null) {
                getRemoteConfig().load(event.getString(1));
            }
        }
    }

    /**
     * source is logged but not used to pick the object; the lookup always uses index 1.
     */
    @Override
    public void onLoadAD(int adType, String source) {
        Logger.debugFour(LOG_TAG, Logger.adTypeName(adType), " onLoad ad ", source);
        AdInterface lib_adObj = getAdObj(adType, 1);
        if (lib_adObj != null) {
            lib_adObj.loadAd();
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " close ad obj is null");
        }
    }


    /**
     * Empty, so config-based load requests have no effect here.
     */
    @Override
    public void onLoadConfigAd(AdParam adParam) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * App id and key come from the parameter object and are passed to ATSDK.init with the
     * application context; network debug logging is turned on only when ad logging is enabled.
     * Both callbacks only log.
     */
    protected void initTopOn() {
        String appId = mParaObject.getString("lib_app_id");
        String appKey = mParaObject.getString("lib_app_key_id");
        if (Logger.isAdLogEnabled()) {
            ATSDK.setNetworkLogDebug(Logger.isAdLogEnabled());
        }
        ATSDK.init(getActivity().getApplicationContext(), appId, appKey, null,
                new ATSDKInitListener() {
                    @Override
                    public void onFail(String s) {
                        Logger.debugTagged(LOG_TAG, "topon init onFail");
                    }

                    @Override
                    public void onSuccess() {
                        Logger.debugTagged(LOG_TAG, "topon init onSuccess");
                    }
                });
    }

    /**
     * Sends one "AdRevenue" event to the "nf_pangle_track" tracker when both it and ad are
     * present. Each call gets a fresh random UUID as event_id, and the country comes from the
     * AppLovin configuration. A JSONException is only logged.
     */
    protected void trackPangleRevenue(MaxAd ad) {

        // 上报
        TrackerPlugin pangleTracker =
                (TrackerPlugin) ServiceHub.getRegistry().getService("nf_pangle_track");

        if (ad != null && pangleTracker != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("event_id", UUID.randomUUID());
                jsonObject.put("revenue", ad.getRevenue());
                jsonObject.put("country_code",
                        AppLovinSdk.getInstance(getActivity()).getConfiguration().getCountryCode());
                jsonObject.put("network_name", ad.getNetworkName());
                jsonObject.put("ad_unit_id", ad.getAdUnitId());
                // Uses the format's toString, whereas the AdInfo paths use getLabel.
                jsonObject.put("ad_format", ad.getFormat().toString());
                jsonObject.put("placement", ad.getPlacement());
                jsonObject.put("network_placement", ad.getNetworkPlacement());
                jsonObject.put("device_ad_mediation_platform", "applovin_max_sdk");
                Logger.debugThree(LOG_TAG, "AdRevenue", Logger.formatJson(jsonObject));
                pangleTracker.trackEvent("AdRevenue", jsonObject);
            } catch (JSONException e) {
                Logger.warnThree(LOG_TAG, "adRevenue pangle Json  error :",
                        e.getLocalizedMessage());
            }
        }

    }

    /**
     * Unlike the other index-1 lookups, this one also passes source to getAdObj, then shows with
     * source.
     */
    @Override
    public void showAd(int adType, String source) {
        Logger.debugFour(LOG_TAG, Logger.adTypeName(adType), " showAd Ad ", source);
        AdInterface lib_adObj = getAdObj(adType, 1, source);
        if (lib_adObj != null) {
            lib_adObj.showAd(source);
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adType), " showAd Ad obj is null");
        }
    }

    /**
     * Does nothing without an activity; otherwise it posts the mediation debugger to the UI
     * thread.
     */
    @Override
    public void showAdInspector() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLovinSdk.getInstance(getActivity()).showMediationDebugger();
                }
            });
        }
    }

    @Override
    public void showConfigAd(AdParam adParam) {
        Logger.debugFour(LOG_TAG, Logger.adTypeName(adParam.mType), " show config ad placeId=",
                adParam.mCpPlaceId);
        AdInterface lib_adObj = getAdObj(adParam.mType, getPlaceIdx(adParam.mCpPlaceId));
        if (lib_adObj != null) {
            // A type mismatch between the request and the resolved object is only logged, and the
            // object is still shown.
            if (adParam.mType != lib_adObj.mType) {
                Logger.debugFour(LOG_TAG, Logger.adTypeName(lib_adObj.mType),
                        " show config ad placeId2=", adParam.mCpPlaceId);
            }
            lib_adObj.showAd(adParam);
        } else {
            Logger.debugThree(LOG_TAG, Logger.adTypeName(adParam.mType),
                    " show config ad obj is null");
        }
    }
}
