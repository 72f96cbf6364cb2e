/*
 * Wraps the AppLovin MAX app-open ad for one unit in the same shape as the rewarded unit. initAd
 * builds the ad once, attaches the load, display, close, click and revenue listeners, and then
 * loads. Unlike the rewarded unit, it reports the display as CALL_AD_IMPRESSION. A close or a
 * failed display also posts the splash hide through ServiceHub. Each load failure, close and
 * display failure asks tryLoadAd for a replacement.
 */
package com.nf.applovin.core.ad;

import app.util.Logger;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;

import hub.ServiceHub;

/**
 * Splash / app-open ad backed by a MaxAppOpenAd, shown when the splash flow asks for type 7. Its
 * close is reported as CALL_CLOSE and takes the splash image down. It is shown the way an
 * interstitial is.
 */
public class AdSplash extends AdInterstitial {

    /**
     * Created by initAd and nulled by onDestroy. isReady and loadAd treat null as no ad.
     */
    MaxAppOpenAd appOpenAd;

    public AdSplash(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public boolean isReady(int type, String placeId) {
        if (checkShowEdStatus()) return false;
        return appOpenAd != null && appOpenAd.isReady();
    }

    @Override
    public void initAd() {
        if (mIsInit) {
            return;
        }
        // The flag is set first to block a second build, and it is cleared when there is no
        // activity so that a later call can build the ad.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        Logger.debugThree("nf_max", Logger.adTypeName(mType), " initAd");

        // Built directly from the unit id and the activity, whereas the rewarded unit uses
        // getInstance.
        appOpenAd = new MaxAppOpenAd(getAdUnitId(), mActivity);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdLoaded: ", ad.getAdUnitId());
                AdSplash.this.onAdSdkLoaded(ad.getNetworkName());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warnSix("nf_max", Logger.adTypeName(mType), " onAdLoadFailed: code :", Logger.formatInt(error.getCode()), ", msg : ", error.getMessage());
                AdSplash.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                // Logs the mediation waterfall of this failure before asking for another load.
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
                AdSplash.this.tryLoadAd(0);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // Revenue is multiplied by 1000 here as well, so 0.003 is reported as 3.0.
                AdSplash.this.onAdSdkImpression(ad.getNetworkName(), ad.getRevenue() * 1000f);
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdHidden: ", mPlaceId);
                MaxAdManager.reportAd(AdCallType.CALL_CLOSE, mType, mPlaceId, "", false, ad);
                AdSplash.this.onAdSdkClose(ad.getNetworkName());
                // The splash image is taken down only after the close has been reported and handed
                // to the base class.
                ServiceHub.getSplashView().postHideSplash();
                AdSplash.this.tryLoadAd(0);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdSplash.this.onAdSdkClick(ad.getNetworkName());
                MaxAdManager.reportAd(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdSplash.this.onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                // A failed display also takes the splash down, so the game is not left hidden
                // behind it.
                ServiceHub.getSplashView().postHideSplash();
                tryLoadAd(0);
                MaxAdManager.reportAd(AdCallType.CALL_AD_DISPLAY_FAILED, mType, mPlaceId, "", false, ad);
            }
        });
        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdSplash.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        loadAd();
    }

    @Override
    public void loadAd() {
        if (appOpenAd != null) {
            // The base bookkeeping runs on every call, but the SDK load runs only when no ad is
            // ready, so a loaded ad is not discarded.
            onLoad();
            onLoadBefore();
            if (!appOpenAd.isReady()) {
                appOpenAd.loadAd();
            }
        }
    }

    @Override
    protected void showMaxAd() {
        // mPlaceId goes to the SDK as the placement of this show.
        appOpenAd.showAd(mPlaceId);
    }

    @Override
    public void onDestroy() {
        // The listeners are removed before destroy so that no late callback touches this unit, and
        // nulling the field makes isReady answer false.
        if (appOpenAd != null) {
            appOpenAd.setListener(null);
            appOpenAd.setRevenueListener(null);
            appOpenAd.destroy();
            appOpenAd = null;
        }
        super.onDestroy();
    }
}
