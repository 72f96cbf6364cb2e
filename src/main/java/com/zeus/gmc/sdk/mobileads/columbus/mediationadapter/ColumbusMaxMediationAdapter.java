/*
 * Connects the AppLovin MAX mediation framework to the Columbus ad SDK for interstitial, rewarded,
 * banner, native and app-open formats. MAX calls initialize once, then load and show methods whose
 * checks run on the calling thread while Columbus ad objects are built and driven on the UI thread
 * through AppLovinSdkUtils.runOnUiThread. Interstitial, rewarded and app-open ads and their
 * listener adapters are cached per placement ID, so a show call for a placement succeeds only
 * after a load for the same ID has created that cached ad. Each inner listener class turns
 * Columbus callbacks into the matching MAX listener calls. onDestroy tears down every cached ad,
 * banner view and native ad.
 */
package com.zeus.gmc.sdk.mobileads.columbus.mediationadapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdViewAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxAppOpenAdapter;
import com.applovin.mediation.adapter.MaxInterstitialAdapter;
import com.applovin.mediation.adapter.MaxNativeAdAdapter;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdChoicesView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.MediaView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.AdSize;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.bannerad.BannerAdView;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.AdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.splashad.SplashAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements all five MAX adapter interfaces in one instance. Per-format state lives in instance
 * maps and lists, while the initialized flag, the log switch, the app-open container and the
 * app-open timeout are static and shared by every adapter instance in the process.
 */
public class ColumbusMaxMediationAdapter extends MediationAdapterBase
        implements MaxInterstitialAdapter, MaxRewardedAdapter, MaxAdViewAdapter, MaxNativeAdAdapter, MaxAppOpenAdapter {

    private final static String TAG = "ColumbusMaxAdapter";
    /**
     * Set only by openLog; while false, adapterLogD writes nothing and only the base-class logging
     * in log and userError runs.
     */
    private static boolean sIsLogOpen = false;
    /**
     * Shared across instances so the Columbus SDK is initialized at most once per process; it
     * becomes true only after AdGlobalSdk.initialize returns without throwing.
     */
    private static boolean mInitialized;
    /**
     * Held weakly so the adapter does not keep the host's view hierarchy alive; once the container
     * is collected, showAppOpenAd reports a display failure until a new container is set.
     */
    private static WeakReference<ViewGroup> sAppOpenAdContainer;
    /**
     * Read when loadAppOpenAd creates a SplashAd, so the value 5 * 1000 = 5000 is passed to every
     * app-open ad constructed before setAppOpenAdDefaultLoadTimeout changes it.
     */
    private static long sAppOpenAdDefaultTimeout = 5 * 1000;
    /**
     * Keyed by placement ID, so repeated loads for one placement reuse the same RewardedVideoAd;
     * both rewarded maps are guarded together by locking mRvAds.
     */
    private final Map<String, RewardedVideoAd> mRvAds = new HashMap<>();
    private final Map<String, RvListenerAdapter> mRvListeners = new HashMap<>();
    /**
     * Interstitial ads and listener adapters per placement ID; both maps are guarded together by
     * locking mIsAds, the same pattern as the rewarded maps.
     */
    private final Map<String, InterstitialAd> mIsAds = new HashMap<>();
    private final Map<String, IsListenerAdapter> mIsListeners = new HashMap<>();
    /**
     * App-open SplashAds and their listener adapters per placement ID, guarded together by locking
     * mAppOpenAds.
     */
    private final Map<String, SplashAd> mAppOpenAds = new HashMap<>();
    private final Map<String, AppOpenAdListenerAdapter> mAppOpenListeners = new HashMap<>();
    /**
     * Banner views are held weakly; destroyBanner skips any view the garbage collector has already
     * cleared.
     */
    private final List<WeakReference<BannerAdView>> mBannerAdViews = new ArrayList<>();
    /**
     * Filled by both native listeners once an ad loads successfully and emptied only by
     * destroyNativeAd, so every loaded native ad is destroyed when the adapter is destroyed.
     */
    private final List<NativeAd> mNativeAds = new ArrayList<>();

    public ColumbusMaxMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
        log("ColumbusMaxMediationAdapter created");
    }

    /**
     * Prefixes each message with this instance's identity hash in hex so output from several
     * adapter instances can be told apart; a null message is printed as the literal text null.
     */
    private void adapterLogD(@Nullable String text) {
        if (sIsLogOpen) {
            String msg = text;
            if (text == null) {
                msg = "null";
            }
            Log.d(TAG, "[" + Integer.toHexString(hashCode()) + "]" + msg);
        }
    }

    /**
     * Builds the MAX icon image, preferring the ad's local icon path over its remote icon URL.
     * When neither is present the image still wraps a null Uri, so this returns null only for a
     * null ad or when parsing or construction throws; callers treat any non-null result as an
     * icon.
     */
    private static MaxNativeAd.MaxNativeAdImage createMaxImage(NativeAd ad) {
        if (ad == null) {
            return null;
        }
        MaxNativeAd.MaxNativeAdImage maxIcon = null;
        try {
            Uri uri = null;
            String iconFile = ad.getIconPath();
            if (iconFile != null) {
                uri = Uri.parse(iconFile);
            } else {
                String iconUrl = ad.getAdIconUrl();
                if (iconUrl != null) {
                    uri = Uri.parse(iconUrl);
                }
            }
            maxIcon = new MaxNativeAd.MaxNativeAdImage(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxIcon;
    }

    /**
     * Tears down every format in turn; each destroy method catches its own exceptions, so a
     * failure in one format does not stop the formats after it.
     */
    private void destroyAllAdUnit() {
        destroyRewardedVideoAds();
        destroyInterstitialAds();
        destroyAppOpenAds();
        destroyBanner();
        destroyNativeAd();
        log("ColumbusMaxMediationAdapter destroyed");
    }

    /**
     * Destroys every cached app-open ad and then clears both app-open maps under the same lock, so
     * a concurrent load cannot pick up a destroyed SplashAd from the map.
     */
    private void destroyAppOpenAds() {
        synchronized (mAppOpenAds) {
            try {
                Collection<SplashAd> ads = mAppOpenAds.values();
                // If any destroy call throws, the catch below skips the clear calls and the maps
                // keep their entries.
                for (SplashAd ad : ads) {
                    ad.destroy();
                }
                mAppOpenAds.clear();
                mAppOpenListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroys each banner view that is still reachable, then forgets all references, including
     * those already cleared by garbage collection.
     */
    private void destroyBanner() {
        synchronized (mBannerAdViews) {
            try {
                for (WeakReference<BannerAdView> adView : mBannerAdViews) {
                    BannerAdView view = adView.get();
                    if (view != null) {
                        log("destroyBanner:" + view);
                        view.destroy();
                    }
                }
                mBannerAdViews.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Destroys every cached interstitial and clears the ad and listener maps together under the
     * mIsAds lock.
     */
    private void destroyInterstitialAds() {
        synchronized (mIsAds) {
            try {
                Collection<InterstitialAd> ads = mIsAds.values();
                for (InterstitialAd ad : ads) {
                    ad.destroy();
                }
                mIsAds.clear();
                mIsListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other destroy methods, the list is cleared after the catch, so it is emptied even
     * when one native ad's destroy throws part way through.
     */
    private void destroyNativeAd() {
        synchronized (mNativeAds) {
            try {
                for (NativeAd ad : mNativeAds) {
                    if (ad == null) {
                        continue;
                    }
                    log("destroyNativeAd:" + ad);
                    ad.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mNativeAds.clear();
        }
    }

    /**
     * Destroys every cached rewarded ad and clears the ad and listener maps together under the
     * mRvAds lock.
     */
    private void destroyRewardedVideoAds() {
        synchronized (mRvAds) {
            try {
                Collection<RewardedVideoAd> ads = mRvAds.values();
                for (RewardedVideoAd ad : ads) {
                    ad.destroy();
                }
                mRvAds.clear();
                mRvListeners.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always yields an application context: the activity's one when an activity is given,
     * otherwise the base class's application context, which may be null.
     */
    private Context getAppContextInternal(Activity activity) {
        if (activity == null) {
            return getApplicationContext();
        }
        return activity.getApplicationContext();
    }

    /**
     * Maps MAX banner formats to Columbus sizes: BANNER to BANNER, MREC to MEDIUM_RECTANGLE,
     * LEADER to LEADERBOARD; any other format, including null, falls back to BANNER.
     */
    private AdSize getBannerAdSize(MaxAdFormat adFormat) {
        if (MaxAdFormat.BANNER.equals(adFormat)) {
            return AdSize.BANNER;
        } else if (MaxAdFormat.MREC.equals(adFormat)) {
            return AdSize.MEDIUM_RECTANGLE;
        } else if (MaxAdFormat.LEADER.equals(adFormat)) {
            return AdSize.LEADERBOARD;
        }
        return AdSize.BANNER;
    }

    /**
     * Translates a Columbus native error into a MAX error. A null error gives UNSPECIFIED and an
     * unrecognised one gives INTERNAL_ERROR; for example TIMEOUT_ERROR and NETWORK_ERROR both
     * become NO_CONNECTION, and both limit errors and USERS_CLOSE become INVALID_LOAD_STATE.
     */
    private static MaxAdapterError nativeAdError2MaxErr(NativeAdError error) {
        MaxAdapterError maxError = MaxAdapterError.UNSPECIFIED;
        if (error != null) {
            if (NativeAdError.NETWORK_ERROR.equals(error)) {
                maxError = MaxAdapterError.NO_CONNECTION;
            } else if (NativeAdError.ADINFO_IS_INVALID.equals(error)) {
                maxError = MaxAdapterError.INTERNAL_ERROR;
            } else if (NativeAdError.ANALYTICS_ERROR.equals(error)) {
                maxError = MaxAdapterError.INTERNAL_ERROR;
            } else if (NativeAdError.GOOGLE_LIMIT.equals(error)) {
                maxError = MaxAdapterError.INVALID_LOAD_STATE;
            } else if (NativeAdError.LITE_LIMIT.equals(error)) {
                maxError = MaxAdapterError.INVALID_LOAD_STATE;
            } else if (NativeAdError.INTERNAL_ERROR.equals(error)) {
                maxError = MaxAdapterError.INTERNAL_ERROR;
            } else if (NativeAdError.LOAD_TOO_FREQUENTLY.equals(error)) {
                maxError = MaxAdapterError.AD_FREQUENCY_CAPPED;
            } else if (NativeAdError.TIMEOUT_ERROR.equals(error)) {
                maxError = MaxAdapterError.NO_CONNECTION;
            } else if (NativeAdError.SERVER_ERROR.equals(error)) {
                maxError = MaxAdapterError.SERVER_ERROR;
            } else if (NativeAdError.USERS_CLOSE.equals(error)) {
                maxError = MaxAdapterError.INVALID_LOAD_STATE;
            } else if (NativeAdError.NO_FILL.equals(error)) {
                maxError = MaxAdapterError.NO_FILL;
            } else {
                maxError = MaxAdapterError.INTERNAL_ERROR;
            }
        }

        return maxError;
    }

    /**
     * Turns on adapter debug logging and Columbus SDK debug mode together.
     */
    public static void openLog() {
        sIsLogOpen = true;
        AdGlobalSdk.setDebugOn(true);
    }

    /**
     * App open ad container setter
     *
     * @param container ad container
     */
    public static void setAppOpenAdContainer(ViewGroup container) {
        // A null container is ignored, so the previously set container stays in effect.
        if (container == null) {
            return;
        }
        sAppOpenAdContainer = new WeakReference<>(container);
    }

    @Override
    public String getAdapterVersion() {
        return "13.2.0.1-SNAPSHOT";
    }

    /**
     * Returns an empty string instead of failing when the Columbus SDK cannot report its version.
     */
    @Override
    public String getSdkVersion() {
        String version = "";
        try {
            version = AdGlobalSdk.getColumbusVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reports to onCompletionListener exactly once on every path: success if already initialized
     * or if initialization succeeds, failure with a message otherwise.
     */
    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, final OnCompletionListener onCompletionListener) {
        log("Initializing Columbus SDK");

        // Unsynchronized fast path; the flag is checked again inside the lock, so two threads
        // racing here cannot both call AdGlobalSdk.initialize.
        if (mInitialized) {
            log("Columbus SDK already initialized");
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
            return;
        }
        Context context = getAppContextInternal(activity);
        String errorMsg = null;
        // If another thread finished initialization while this one waited for the lock, the inner
        // check fails, errorMsg stays null and this call also reports success below.
        synchronized (ColumbusMaxMediationAdapter.class) {
            if (!mInitialized) {

                if (context == null) {
                    errorMsg = "No context provided";
                } else if (parameters == null) {
                    errorMsg = "No initialization parameters provided";
                } else {
                    final Bundle serverParameters = parameters.getServerParameters();
                    if (serverParameters == null) {
                        errorMsg = "No initialization parameters provided";
                    } else {
                        // Consent is passed to Columbus only when MAX knows it; a null answer
                        // leaves the SDK's consent setting untouched.
                        Boolean isAgree = parameters.hasUserConsent();
                        if (isAgree != null) {
                            AdGlobalSdk.setGDPRConsent(isAgree);
                        }
                        String param = serverParameters.getString("app_id");
                        log("Initializing Columbus SDK with app ID: " + param);

                        // app_id is expected as "<mediaType>#<appSecret>"
                        String mediaType = null;
                        String appSecret = null;
                        // Worked cases: "ab#cd" splits into two parts and gives mediaType ab and
                        // appSecret cd; "a#b#c" splits into three parts so both stay null; "x#"
                        // splits into just one part because split drops trailing empty strings, so
                        // both stay null.
                        if (param != null && param.contains("#")) {
                            String[] arr = param.split("#");
                            if (arr.length == 2) {
                                mediaType = arr[0];
                                appSecret = arr[1];
                            }
                        }

                        // Also rejects "#cd", whose split gives an empty first part and so an
                        // empty mediaType.
                        if (TextUtils.isEmpty(mediaType) || TextUtils.isEmpty(appSecret)) {
                            errorMsg = "Invalid MediaType(AppKey) or AppSecret";
                        } else {
                            try {
                                AdGlobalSdk.initialize(context, mediaType, appSecret);
                                mInitialized = true;
                            } catch (Throwable e) {
                                errorMsg = "" + e;
                                Log.e(TAG, "Columbus SDK Init Failed:", e);
                            }
                        }
                    }
                }

            }
        }

        // An empty or null errorMsg means no check or initialization step failed.
        if (TextUtils.isEmpty(errorMsg)) {
            log("Columbus SDK Initialized successfully");
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
        } else {
            userError("Columbus SDK Failed to initialize: " + errorMsg);
            onCompletionListener.onCompletion(InitializationStatus.INITIALIZED_FAILURE, errorMsg);
            return;
        }
    }

    /**
     * Sends every adapter message to both the MAX base logger and the optional local debug log.
     */
    @Override
    protected void log(String message) {
        super.log(message);
        adapterLogD(message);
    }

    /**
     * Serves banner-style slots. The server parameter is_native chooses between rendering a
     * Columbus native ad into a templated MAX view and loading a Columbus banner of the size
     * matching adFormat.
     */
    @Override
    public void loadAdViewAd(MaxAdapterResponseParameters parameters, MaxAdFormat adFormat, Activity activity, final MaxAdViewAdapterListener listener) {
        log("loadAdViewAd");
        // A null activity is rejected here even though getAppContextInternal could fall back to
        // the application context.
        if (parameters == null || activity == null) {
            log("loadAdViewAd: invalid parameters");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context appContext = getAppContextInternal(activity);
        if (appContext == null) {
            log("loadAdViewAd: invalid context");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (TextUtils.isEmpty(pid)) {
            log("loadAdViewAd: invalid parameters");
            if (listener != null) {
                listener.onAdViewAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Bundle serverParameters = parameters.getServerParameters();
        // Missing server parameters count as is_native false, so the banner path is taken.
        boolean isNative = (serverParameters != null) ? serverParameters.getBoolean("is_native", false) : false;

        // Columbus views are created on the UI thread; any exception while creating or loading
        // them is reported as an INTERNAL_ERROR load failure.
        AppLovinSdkUtils.runOnUiThread(() -> {
            try {
                if (isNative) {
                    // A new NativeAd is created for each call; it joins mNativeAds only after
                    // NativeAdViewListener accepts the loaded ad.
                    NativeAd nativeAd = new NativeAd(appContext, pid);
                    nativeAd.setAdEventListener(new NativeAdViewListener(pid, appContext, nativeAd, parameters.getServerParameters(), listener));
                    nativeAd.loadAd();
                } else {
                    AdSize adSize = getBannerAdSize(adFormat);
                    log("loadAdViewAd: banner with size with:" + adSize.getWidth() + ",height:" + adSize.getHeight());

                    BannerAdView adView = new BannerAdView(appContext);
                    adView.setPlaceId(pid);
                    adView.setAdSize(adSize);

                    // Each banner gets its own listener adapter, so callbacks from one banner
                    // never reach another slot's MAX listener.
                    BannerListenerAdapter adapter = new BannerListenerAdapter(adView);
                    adapter.setListener(listener);
                    adView.setAdEventListener(adapter);
                    adView.loadAd();

                    // The view is tracked only after loadAd returns without throwing, so onDestroy
                    // can later destroy it.
                    WeakReference<BannerAdView> wf = new WeakReference<>(adView);
                    synchronized (mBannerAdViews) {
                        mBannerAdViews.add(wf);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                }
            }
        });
    }

    /**
     * Creates or reuses the SplashAd for this placement and starts loading it; showAppOpenAd later
     * looks up the same cached ad by placement ID.
     */
    @Override
    public void loadAppOpenAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxAppOpenAdapterListener listener) {
        log("loadAppOpenAd");
        if (parameters == null) {
            log("loadAppOpenAd: invalid parameters");
            if (listener != null) {
                listener.onAppOpenAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        // Only null is rejected here, unlike the banner and native paths, which also reject an
        // empty placement ID.
        if (pid == null) {
            log("loadAppOpenAd: invalid parameters");
            if (listener != null) {
                listener.onAppOpenAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadAppOpenAd: invalid context");
            if (listener != null) {
                listener.onAppOpenAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SplashAd ad;
                    synchronized (mAppOpenAds) {
                        // The timeout is read when the ad is created, so a later change applies
                        // only to placements that have no cached SplashAd yet.
                        long timeLoad = ColumbusMaxMediationAdapter.sAppOpenAdDefaultTimeout;
                        // The listener adapter must exist before the SplashAd, because SplashAd
                        // takes its listener in the constructor; repeated loads then only swap the
                        // MAX listener inside the same adapter.
                        AppOpenAdListenerAdapter listenerAdapter = mAppOpenListeners.get(pid);
                        if (listenerAdapter == null) {
                            listenerAdapter = new AppOpenAdListenerAdapter();
                            mAppOpenListeners.put(pid, listenerAdapter);
                        }
                        listenerAdapter.setListener(listener);

                        // A cached SplashAd is loaded again instead of being replaced.
                        ad = mAppOpenAds.get(pid);
                        if (ad == null) {
                            ad = new SplashAd(context, pid, listenerAdapter, timeLoad);
                            mAppOpenAds.put(pid, ad);
                        }
                    }
                    // Called outside the lock so a slow or re-entrant load does not hold
                    // mAppOpenAds.
                    ad.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onAppOpenAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Creates or reuses the InterstitialAd for this placement, points its listener adapter at this
     * call's MAX listener, and starts loading.
     */
    @Override
    public void loadInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxInterstitialAdapterListener loadListener) {
        log("loadInterstitialAd");
        if (parameters == null) {
            userError("loadInterstitialAd: invalid parameters");
            if (loadListener != null) {
                loadListener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (pid == null) {
            userError("loadInterstitialAd: invalid parameters");
            if (loadListener != null) {
                loadListener.onInterstitialAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadInterstitialAd: invalid context");
            if (loadListener != null) {
                loadListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAd ad;
                    IsListenerAdapter listenerAdapter;
                    // Ad and listener adapter are looked up or created in one locked step so both
                    // maps stay in step for this placement.
                    synchronized (mIsAds) {
                        ad = mIsAds.get(pid);
                        if (ad == null) {
                            ad = new InterstitialAd(context, pid);
                            mIsAds.put(pid, ad);
                        }
                        listenerAdapter = mIsListeners.get(pid);
                        if (listenerAdapter == null) {
                            listenerAdapter = new IsListenerAdapter();
                            mIsListeners.put(pid, listenerAdapter);
                        }
                    }
                    // The MAX listener is set before loadAd so that load callbacks, even ones
                    // fired at once, reach the current caller.
                    listenerAdapter.setListener(loadListener);
                    ad.setAdEventListener(listenerAdapter);
                    ad.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadListener != null) {
                        loadListener.onInterstitialAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Each call creates a fresh NativeAd; rendering is left to MAX through the MaxColumbusNativeAd
     * built by NativeAdListener.
     */
    @Override
    public void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxNativeAdAdapterListener listener) {
        log("loadNativeAd");
        if (parameters == null || activity == null) {
            log("loadNativeAd: invalid parameters");
            if (listener != null) {
                listener.onNativeAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadNativeAd: invalid context");
            if (listener != null) {
                listener.onNativeAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (TextUtils.isEmpty(pid)) {
            log("loadNativeAd: invalid parameters");
            if (listener != null) {
                listener.onNativeAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(() -> {
            NativeAd nativeAd = new NativeAd(context, pid);
            // The server parameters are handed to the listener so it can check for a template and
            // require a title.
            nativeAd.setAdEventListener(new NativeAdListener(pid, parameters.getServerParameters(), context, listener));
            nativeAd.loadAd();
        });
    }

    /**
     * Creates or reuses the RewardedVideoAd for this placement, attaches the shared listener
     * adapter with this call's MAX listener, and starts loading.
     */
    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, final MaxRewardedAdapterListener listener) {
        log("loadRewardedAd");
        if (parameters == null) {
            log("loadRewardedAd: invalid parameters");
            if (listener != null) {
                listener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (pid == null) {
            log("loadRewardedAd: invalid parameters");
            if (listener != null) {
                listener.onRewardedAdLoadFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final Context context = getAppContextInternal(activity);
        if (context == null) {
            log("loadRewardedAd: invalid context");
            if (listener != null) {
                listener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
            }
            return;
        }

        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    RewardedVideoAd ad;
                    RvListenerAdapter listenerAdapter;
                    // Ad and listener adapter are fetched or created together under the mRvAds
                    // lock, the same pattern as interstitials.
                    synchronized (mRvAds) {
                        ad = mRvAds.get(pid);
                        if (ad == null) {
                            ad = new RewardedVideoAd(context, pid);
                            mRvAds.put(pid, ad);
                        }
                        listenerAdapter = mRvListeners.get(pid);
                        if (listenerAdapter == null) {
                            listenerAdapter = new RvListenerAdapter();
                            mRvListeners.put(pid, listenerAdapter);
                        }
                    }
                    // Setting the MAX listener before loadAd ensures load results go to this
                    // request's listener.
                    listenerAdapter.setListener(listener);
                    ad.setAdListener(listenerAdapter);
                    ad.loadAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onRewardedAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Teardown is posted to the UI thread, where the Columbus ad objects were created.
     */
    @Override
    public void onDestroy() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyAllAdUnit();
            }
        });
    }

    /**
     * Shows a previously loaded SplashAd inside the container registered through
     * setAppOpenAdContainer. This method does not call setListener, so display, click and hidden
     * callbacks go to the listener from the latest loadAppOpenAd for this placement.
     */
    @Override
    public void showAppOpenAd(final @NonNull MaxAdapterResponseParameters parameters, final @Nullable Activity activity, final @NonNull MaxAppOpenAdapterListener listener) {
        log("showAppOpenAd");
        if (parameters == null) {
            log("showAppOpenAd: invalid parameters");
            listener.onAppOpenAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (pid == null) {
            log("showAppOpenAd: invalid parameters");
            listener.onAppOpenAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }

        // Without a container registered earlier, or once the weakly held one has been collected,
        // the show fails with INTERNAL_ERROR.
        final ViewGroup container = (sAppOpenAdContainer != null) ? sAppOpenAdContainer.get() : null;
        if (container == null) {
            log("showAppOpenAd: container is null");
            listener.onAppOpenAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // Only the map lookup is locked; the ad is used after the lock is released.
        SplashAd ad;
        synchronized (mAppOpenAds) {
            ad = mAppOpenAds.get(pid);
        }
        if (ad == null) {
            log("showAppOpenAd: ad is null");
            listener.onAppOpenAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // Readiness is checked on the calling thread and only the show itself is posted to the UI
        // thread.
        boolean isLoaded = ad.isAdLoaded();
        if (isLoaded) {
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show(container);
                }
            });
        } else {
            log("showAppOpenAd: ad is not loaded");
            listener.onAppOpenAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Shows a cached, loaded interstitial; the shared listener adapter is switched to this call's
     * MAX listener so display, click and close callbacks reach the show caller.
     */
    @Override
    public void showInterstitialAd(MaxAdapterResponseParameters parameters, Activity activity, MaxInterstitialAdapterListener listener) {
        log("showInterstitialAd");
        if (parameters == null) {
            log("showInterstitialAd: invalid parameters");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (pid == null) {
            log("showInterstitialAd: invalid parameters");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            return;
        }

        // Consent is refreshed from the current request before every interstitial show.
        AdGlobalSdk.setGDPRConsent(parameters.hasUserConsent());

        InterstitialAd ad;
        IsListenerAdapter listenerAdapter;
        // A listener adapter may be created here even when no ad exists for the placement, leaving
        // an entry in mIsListeners.
        synchronized (mIsAds) {
            ad = mIsAds.get(pid);
            listenerAdapter = mIsListeners.get(pid);
            if (listenerAdapter == null) {
                listenerAdapter = new IsListenerAdapter();
                mIsListeners.put(pid, listenerAdapter);
            }
        }

        if (ad == null) {
            log("showInterstitialAd: ad is null");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // The listener is rebound only when the ad is ready, so a failed show leaves the load
        // listener in place.
        final boolean isLoaded = ad.isAdLoaded();
        if (isLoaded) {
            listenerAdapter.setListener(listener);
            ad.setAdEventListener(listenerAdapter);
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For Columbus interstitials, registerViewForInteraction is the call that
                    // displays the ad.
                    ad.registerViewForInteraction();
                }
            });
        } else {
            log("showInterstitialAd: ad is not loaded");
            listener.onInterstitialAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Mirrors showInterstitialAd for rewarded video: look up the cached ad, rebind its listener
     * adapter to this call's listener, then show on the UI thread.
     */
    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        log("showRewardedAd");
        if (parameters == null) {
            log("showRewardedAd: invalid parameters");
            if (listener != null) {
                listener.onRewardedAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        final String pid = parameters.getThirdPartyAdPlacementId();
        if (pid == null) {
            log("showRewardedAd: invalid parameters");
            if (listener != null) {
                listener.onRewardedAdDisplayFailed(MaxAdapterError.BAD_REQUEST);
            }
            return;
        }

        RewardedVideoAd ad;
        RvListenerAdapter listenerAdapter;
        // The listener adapter is fetched or created under the same lock that guards the ad map.
        synchronized (mRvAds) {
            ad = mRvAds.get(pid);
            listenerAdapter = mRvListeners.get(pid);
            if (listenerAdapter == null) {
                listenerAdapter = new RvListenerAdapter();
                mRvListeners.put(pid, listenerAdapter);
            }
        }

        if (ad == null) {
            log("showRewardedAd: ad is null");
            listener.onRewardedAdDisplayFailed(MaxAdapterError.INTERNAL_ERROR);
            return;
        }

        // The AD_NOT_READY branch does not check the listener for null, unlike the earlier failure
        // branches in this method.
        final boolean isLoaded = ad.isAdLoaded();
        if (isLoaded) {
            listenerAdapter.setListener(listener);
            ad.setAdListener(listenerAdapter);
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show();
                }
            });
        } else {
            log("showRewardedAd: ad is not loaded");
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    /**
     * Routes user-facing errors to the base class and also to the local debug log.
     */
    @Override
    protected void userError(String message) {
        super.userError(message);
        adapterLogD(message);
    }

    /**
     * Affects only SplashAds created after this call; placements that already have a cached ad
     * keep the timeout they were built with.
     */
    public static void setAppOpenAdDefaultLoadTimeout(long timeOut) {
        sAppOpenAdDefaultTimeout = timeOut;
    }

    /**
     * Handles a native ad loaded for a banner-style slot: it renders the ad into a MaxNativeAdView
     * built from the server's template and hands that view to MAX as the banner view.
     */
    class NativeAdViewListener implements AdListener {

        final String mPid;
        final MaxAdViewAdapterListener mListener;
        final NativeAd mNativeAd;
        final WeakReference<Context> mContextRef;
        final Bundle mServerParameters;

        /**
         * The context is held weakly; if it is collected before the ad loads, onAdLoaded fails the
         * load instead of building views.
         */
        NativeAdViewListener(final String pid, final Context context, final NativeAd nativeAd, final Bundle serverParameters, final MaxAdViewAdapterListener listener) {
            mContextRef = new WeakReference<>(context);
            mPid = pid;
            mNativeAd = nativeAd;
            mListener = listener;
            mServerParameters = serverParameters;
        }

        @Override
        public void onAdClicked(NativeAd ad) {
            log("AdView Native onAdClicked:" + ad);
            if (mListener != null) {
                mListener.onAdViewAdClicked();
            }
        }

        @Override
        public void onAdError(NativeAdError error) {
            log("AdView Native onAdError:" + error);
            if (mListener != null) {
                // Every native error reaching this slot is reported as a load failure, translated
                // by nativeAdError2MaxErr.
                MaxAdapterError mediationError = ColumbusMaxMediationAdapter.nativeAdError2MaxErr(error);
                mListener.onAdViewAdLoadFailed(mediationError);
            }
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            log("AdView Native onAdLoaded:" + ad);
            if (ad == null) {
                log("AdView Native onAdLoaded: nativeAd is null");
                if (mListener != null) {
                    mListener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                }
                return;
            }

            // The ad is destroyed here because it was never added to mNativeAds, so onDestroy
            // would not reach it.
            final Context context = mContextRef.get();
            if (context == null) {
                log("AdView Native onAdLoaded: context is null");
                ad.destroy();
                if (mListener != null) {
                    mListener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                }
                return;
            }

            // An ad that has already expired is destroyed and reported as AD_EXPIRED without
            // rendering anything.
            if (ad.hasExpired()) {
                log("AdView Native onAdLoaded: nativeAd has expired");
                ad.destroy();
                if (mListener != null) {
                    mListener.onAdViewAdLoadFailed(MaxAdapterError.AD_EXPIRED);
                }
                return;
            }

            // Once added, the ad is owned by the adapter and destroyed in onDestroy.
            synchronized (mNativeAds) {
                mNativeAds.add(ad);
            }

            // A missing template key yields an empty string, which is passed on to MaxNativeAdView
            // unchanged.
            final String template = BundleUtils.getString("template", "", mServerParameters);

            AppLovinSdkUtils.runOnUiThread(() -> {
                MaxNativeAd.MaxNativeAdImage logo = ColumbusMaxMediationAdapter.createMaxImage(ad);
                MediaView mediaView = new MediaView(context);
                mediaView.setNativeAd(ad);
                MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                        .setAdFormat(MaxAdFormat.NATIVE)
                        .setTitle(ad.getAdTitle())
                        .setBody(ad.getAdBody())
                        .setMediaView(mediaView)
                        .setStarRating(ad.getAdStarRating())
                        .setCallToAction(ad.getAdCallToAction());

                if (!TextUtils.isEmpty(ad.getAdChoiceClickUrl()) && !TextUtils.isEmpty(ad.getAdChoiceImageUrl())) {
                    AdChoicesView optionsView = new AdChoicesView(context, ad);
                    builder.setOptionsView(optionsView);
                }

                if (logo != null) {
                    builder.setIcon(logo);
                }

                MaxNativeAd maxNativeAd = builder.build();
                MaxNativeAdView view = new MaxNativeAdView(maxNativeAd, template, context);
                // Only views that will show content are made clickable: title and body when their
                // text is valid, the icon when an image was built, and the media container when
                // the template provides one.
                List<View> clickables = new ArrayList<>();
                if (AppLovinSdkUtils.isValidString(maxNativeAd.getTitle())) {
                    TextView titleTextView = view.getTitleTextView();
                    if (titleTextView != null) {
                        clickables.add(titleTextView);
                    }
                }
                if (AppLovinSdkUtils.isValidString(maxNativeAd.getBody())) {
                    TextView bodyTextView = view.getBodyTextView();
                    if (bodyTextView != null) {
                        clickables.add(bodyTextView);
                    }
                }
                if (logo != null) {
                    ImageView iconImageView = view.getIconImageView();
                    if (iconImageView != null) {
                        clickables.add(iconImageView);
                    }
                }
                ViewGroup mediaContentView = view.getMediaContentViewGroup();
                if (mediaContentView != null) {
                    clickables.add(mediaContentView);
                }

                // The view is reported loaded only after Columbus registration succeeds; a
                // registration exception becomes an INTERNAL_ERROR load failure.
                try {
                    log("AdView Native Ad registerView");
                    ad.registerViewForInteraction(view, clickables);
                    if (mListener != null) {
                        mListener.onAdViewAdLoaded(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onAdViewAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                    }
                }
            });
        }

        @Override
        public void onLoggingImpression(NativeAd nativeAd) {
            log("AdView Native onLoggingImpression:" + nativeAd);
            if (mListener != null) {
                mListener.onAdViewAdDisplayed();
            }
        }
    }

    /**
     * Handles a native ad for the MAX native format. On load it checks the ad, builds a
     * MaxColumbusNativeAd from its assets and leaves view registration to MAX, which calls
     * prepareForInteraction when it renders the ad.
     */
    class NativeAdListener implements AdListener {

        /**
         * Set on a successful load and read later by MaxColumbusNativeAd, which registers this ad
         * against the views MAX supplies.
         */
        private NativeAd mLoadedAd;
        final String mTagId;
        final MaxNativeAdAdapterListener mListener;
        final Bundle mServerParameters;
        final WeakReference<Context> mContextRef;

        NativeAdListener(String pid, Bundle serverParameters, Context context, MaxNativeAdAdapterListener listener) {
            mTagId = pid;
            mServerParameters = serverParameters;
            mContextRef = new WeakReference<>(context);
            mListener = listener;
        }

        @Override
        public void onAdClicked(NativeAd ad) {
            log("Native onAdClicked:" + ad);
            if (mListener != null) {
                // MAX native click and impression calls receive null, so no ad object is passed
                // back with them.
                mListener.onNativeAdClicked(null);
            }
        }

        @Override
        public void onAdError(NativeAdError error) {
            log("Native onAdError: " + error);
            if (mListener != null) {
                mListener.onNativeAdLoadFailed(nativeAdError2MaxErr(error));
            }
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            log("Native onAdLoaded:" + ad);
            // A null ad counts as no fill here, whereas the banner-slot native listener reports
            // INTERNAL_ERROR for the same case.
            if (ad == null) {
                if (mListener != null) {
                    mListener.onNativeAdLoadFailed(MaxAdapterError.NO_FILL);
                }
                return;
            }

            final Context context = mContextRef.get();
            if (context == null) {
                log("Native onAdLoaded: context is null");
                ad.destroy();
                if (mListener != null) {
                    mListener.onNativeAdLoadFailed(MaxAdapterError.INTERNAL_ERROR);
                }
                return;
            }

            // When the server names a template, a title is required: template "" skips the check,
            // while a non-empty template with an empty title fails with
            // MISSING_REQUIRED_NATIVE_AD_ASSETS and destroys the ad.
            final String template = BundleUtils.getString("template", "", mServerParameters);
            boolean ok = true;
            if (AppLovinSdkUtils.isValidString(template)) {
                if (TextUtils.isEmpty(ad.getAdTitle())) {
                    ok = false;
                }
            }

            if (!ok) {
                log("Native onAdLoaded: template ad but no title");
                ad.destroy();
                if (mListener != null) {
                    mListener.onNativeAdLoadFailed(MaxAdapterError.MISSING_REQUIRED_NATIVE_AD_ASSETS);
                }
                return;
            }

            // The ad is tracked for destruction before any UI work, so onDestroy covers it even if
            // MAX never renders it.
            synchronized (mNativeAds) {
                mNativeAds.add(ad);
            }
            mLoadedAd = ad;

            AppLovinSdkUtils.runOnUiThread(() -> {
                MaxNativeAd.MaxNativeAdImage logo = ColumbusMaxMediationAdapter.createMaxImage(ad);

                MediaView mediaView = new MediaView(context);
                mediaView.setNativeAd(ad);

                MaxNativeAd.Builder builder = new MaxNativeAd.Builder()
                        .setAdFormat(MaxAdFormat.NATIVE)
                        .setTitle(ad.getAdTitle())
                        .setBody(ad.getAdBody())
                        .setCallToAction(ad.getAdCallToAction())
                        .setMediaView(mediaView)
                        .setStarRating(ad.getAdStarRating());

                if (!TextUtils.isEmpty(ad.getAdChoiceClickUrl()) && !TextUtils.isEmpty(ad.getAdChoiceImageUrl())) {
                    AdChoicesView optionsView = new AdChoicesView(context, ad);
                    builder.setOptionsView(optionsView);
                }

                if (logo != null) {
                    builder.setIcon(logo);
                }

                // The MAX ad is built on the UI thread because the media and options views are
                // Android views created there.
                if (mListener != null) {
                    MaxNativeAd maxNativeAd = new MaxColumbusNativeAd(builder);
                    mListener.onNativeAdLoaded(maxNativeAd, null);
                }
            });
        }

        @Override
        public void onLoggingImpression(NativeAd nativeAd) {
            log("Native onLoggingImpression:" + nativeAd);
            if (mListener != null) {
                mListener.onNativeAdDisplayed(null);
            }
        }

        /**
         * A MaxNativeAd whose prepareForInteraction hands MAX's views to Columbus for click and
         * impression tracking.
         */
        class MaxColumbusNativeAd extends MaxNativeAd {

            public MaxColumbusNativeAd(Builder builder) {
                super(builder);
            }

            /**
             * Returns false when no ad was stored, when the ad has expired, or when registration
             * throws, and true once Columbus has registered the container and clickable views.
             */
            @Override
            public boolean prepareForInteraction(List<View> clickAbleViews, ViewGroup container) {
                NativeAd ad = mLoadedAd;
                if (ad == null) {
                    log("Native prepareForInteraction: ad is null");
                    return false;
                }
                if (ad.hasExpired()) {
                    log("Native prepareForInteraction: ad has expired");
                    return false;
                }

                try {
                    log("Native registerView: " + clickAbleViews + " " + container);
                    ad.registerViewForInteraction(container, clickAbleViews);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Forwards SplashAd events to whichever MAX app-open listener was set most recently; one
     * instance is shared by every load of a placement.
     */
    class AppOpenAdListenerAdapter implements SplashAdListener {

        private MaxAppOpenAdapterListener mListener;

        @Override
        public void onAdClicked() {
            log("AppOpen onAdClicked");
            if (mListener != null) {
                mListener.onAppOpenAdClicked();
            }
        }

        @Override
        public void onAdError(SplashAdError adError) {
            String msg = (adError == null) ? "unknown" : adError.getErrorMessage();
            log("AppOpen onAdError error=" + msg);
            if (mListener != null) {
                // Every splash error is reported to MAX as a load failure with NO_FILL as the base
                // code, carrying the Columbus code and message when an error object is present.
                MaxAdapterError maxError = (adError == null) ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, adError.getErrorCode(), adError.getErrorMessage());
                mListener.onAppOpenAdLoadFailed(maxError);
            }
        }

        /**
         * The finish event is reported to MAX as hidden.
         */
        @Override
        public void onAdFinish() {
            log("AppOpen onAdFinish");
            if (mListener != null) {
                mListener.onAppOpenAdHidden();
            }
        }

        @Override
        public void onAdLoaded() {
            log("AppOpen onAdLoaded");
            if (mListener != null) {
                mListener.onAppOpenAdLoaded();
            }
        }

        /**
         * Countdown ticks are only logged; MAX has no matching callback.
         */
        @Override
        public void onAdTick(long millisUntilFinished) {
            log("AppOpen onAdTick millisUntilFinished=" + millisUntilFinished);
        }

        /**
         * The Columbus impression is what MAX counts as the app-open ad being displayed.
         */
        @Override
        public void onLoggingImpression() {
            log("AppOpen onLoggingImpression");
            if (mListener != null) {
                mListener.onAppOpenAdDisplayed();
            }
        }

        /**
         * Replacing the listener redirects all later callbacks, so events for an earlier load of
         * the same placement go to the newest MAX listener.
         */
        void setListener(MaxAppOpenAdapterListener listener) {
            mListener = listener;
        }
    }

    /**
     * Forwards one banner view's events to its MAX listener; on load the BannerAdView itself is
     * handed to MAX as the view to display.
     */
    class BannerListenerAdapter implements BannerAdListener {

        private final BannerAdView mAdView;
        private MaxAdViewAdapterListener mListener;

        BannerListenerAdapter(BannerAdView adView) {
            mAdView = adView;
        }

        @Override
        public void onAdClicked() {
            log("Banner onAdClicked");
            if (mListener != null) {
                mListener.onAdViewAdClicked();
            }

        }

        @Override
        public void onAdClosed() {
            log("Banner onAdClosed");
            if (mListener != null) {
                mListener.onAdViewAdHidden();
            }
        }

        @Override
        public void onAdError(BannerAdError adError) {
            String msg = (adError == null) ? "unknown" : adError.getErrorMessage();
            log("Banner onAdError error=" + msg);
            if (mListener != null) {
                MaxAdapterError maxError = (adError == null) ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, adError.getErrorCode(), adError.getErrorMessage());
                mListener.onAdViewAdLoadFailed(maxError);
            }
        }

        /**
         * The reported width and height are only logged; MAX receives the view, sized by the
         * AdSize set before loading.
         */
        @Override
        public void onAdLoaded(int width, int height) {
            log("Banner onAdLoaded " + width + " " + height);
            if (mListener != null) {
                mListener.onAdViewAdLoaded(mAdView);
            }
        }

        @Override
        public void onLoggingImpression() {
            log("Banner onLoggingImpression");
            if (mListener != null) {
                mListener.onAdViewAdDisplayed();
            }
        }

        void setListener(MaxAdViewAdapterListener listener) {
            mListener = listener;
        }
    }

    /**
     * Forwards interstitial events to the MAX listener most recently set through setListener, by
     * load or by a successful show.
     */
    class IsListenerAdapter implements InterstitialAdListener {

        private MaxInterstitialAdapterListener mListener;

        @Override
        public void onAdClicked() {
            log("Interstitial onAdClicked");
            if (mListener != null) {
                mListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            log("Interstitial onAdClosed");
            if (mListener != null) {
                mListener.onInterstitialAdHidden();
            }
        }

        @Override
        public void onAdError(InterstitialAdError adError) {
            String msg = (adError == null) ? "unknown" : adError.getErrorMessage();
            log("Interstitial onAdError error=" + msg);
            if (mListener != null) {
                // Every interstitial error reaches MAX as a load failure based on NO_FILL,
                // including one raised during display.
                MaxAdapterError maxError = (adError == null) ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, adError.getErrorCode(), adError.getErrorMessage());
                mListener.onInterstitialAdLoadFailed(maxError);
            }
        }

        @Override
        public void onAdLoaded() {
            log("Interstitial onAdLoaded");
            if (mListener != null) {
                mListener.onInterstitialAdLoaded();
            }
        }

        @Override
        public void onLoggingImpression() {
            log("Interstitial onLoggingImpression");
            if (mListener != null) {
                mListener.onInterstitialAdDisplayed();
            }
        }

        void setListener(MaxInterstitialAdapterListener listener) {
            mListener = listener;
        }
    }

    /**
     * Forwards rewarded-video events to the current MAX listener and grants the reward when the
     * video completes.
     */
    class RvListenerAdapter implements RewardedVideoAdListener {

        private MaxRewardedAdapterListener mListener;

        @Override
        public void onAdClicked() {
            log("Rewarded onAdClicked");
            if (mListener != null) {
                mListener.onRewardedAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            log("Rewarded onAdClosed");
            if (mListener != null) {
                mListener.onRewardedAdHidden();
            }
        }

        @Override
        public void onAdLoaded() {
            log("Rewarded onAdLoaded");
            if (mListener != null) {
                mListener.onRewardedAdLoaded();
            }
        }

        /**
         * Rewarded errors arrive as NativeAdError; each is reported as a NO_FILL-based load
         * failure, not through nativeAdError2MaxErr.
         */
        @Override
        public void onError(NativeAdError adError) {
            String msg = (adError == null) ? "unknown" : adError.getErrorMessage();
            log("Rewarded onError error=" + msg);
            if (mListener != null) {
                MaxAdapterError maxError = (adError == null) ? MaxAdapterError.NO_FILL : new MaxAdapterError(MaxAdapterError.NO_FILL, adError.getErrorCode(), adError.getErrorMessage());
                mListener.onRewardedAdLoadFailed(maxError);
            }
        }

        @Override
        public void onLoggingImpression() {
            log("Rewarded onLoggingImpression");
            if (mListener != null) {
                mListener.onRewardedAdDisplayed();
            }
        }

        /**
         * The reward comes from the base class's getReward and is granted only on video
         * completion, not on close.
         */
        @Override
        public void onRewardedVideoCompleted() {
            log("Rewarded onRewardedVideoCompleted");
            if (mListener != null) {
                MaxReward maxReward = getReward();
                mListener.onUserRewarded(maxReward);
            }
        }

        void setListener(MaxRewardedAdapterListener listener) {
            mListener = listener;
        }
    }
}
