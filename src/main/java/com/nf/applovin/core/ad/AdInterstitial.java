/*
 * Wraps an AppLovin MAX interstitial ad unit in the AdInterface lifecycle. initAd builds the
 * MaxInterstitialAd once, attaches load, display, click, hide and revenue listeners that pass
 * events to base-class hooks and MaxAdManager reports, and then starts the first load. showAd
 * checks the shown state and readiness, records status and show time, and posts the SDK show call
 * to the UI thread. After a MAX ad is hidden, an optional Topon interstitial may be shown next,
 * and each failure or close requests another load through tryLoadAd(0).
 */
package com.nf.applovin.core.ad;

import topon.ToponInterstitialAd;

import app.util.Logger;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.nf.ad.AdsStatus;
import com.nf.ad.data.AdParam;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;

import com.nf.ad.base.AdInterface;

import app.util3.StringUtils;
import app.util3.TimeUtil;

import hub.ServiceHub;

public class AdInterstitial extends AdInterface {
    /**
     * Ready only when the shown-state check passes, the user is not new, the cooldown check allows
     * a show, and the MAX ad exists and reports itself loaded. The type and placeId arguments are
     * not consulted.
     */
    @Override
    public boolean isReady(int type,String placeId) {
        if(checkShowEdStatus()) return false;
        //新用户不展示、帽检测
        if( checkNewUser() || !checkCd()) return  false;
        //判断是否加载好
        if(interstitialAd!=null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    /**
     * Created in initAd and nulled in onDestroy. isReady and loadAd null-check it, so both do
     * nothing before init and after destroy.
     */
    MaxInterstitialAd interstitialAd;
    /**
     * Secondary Topon interstitial. It stays null unless the ad parameters carry a non-empty
     * OtherValue.
     */
    ToponInterstitialAd toponAd;
    /**
     * Set by showAd(AdParam), or to an empty string when the parameter has none. onAdHidden
     * compares it with "Topon".
     */
    String customPlatform;
    private boolean enabled=true;

    public AdInterstitial(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }


    @Override
    public void initAd() {
        //防抖，保证仅仅初始化所需逻辑一次
        if (mIsInit){
            return;
        }
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        Logger.debugThree("nf_max", Logger.adTypeName(mType), " initAd");

        interstitialAd = new MaxInterstitialAd(getAdUnitId(), mActivity);

        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdLoaded: Loaded successfully ", ad.getAdUnitId());
                AdInterstitial.this.onAdSdkLoaded(ad.getNetworkName());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warnEight("nf_max", Logger.adTypeName(mType), " onAdLoadFailed: code :", Logger.formatInt(error.getCode()),", msg : ",error.getMessage(), "adUnitId: ",adUnitId);
                AdInterstitial.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
                // A failed load immediately requests another load through the base class.
                AdInterstitial.this.tryLoadAd(0);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdDisplayed: ", ad.getAdUnitId());
                // Revenue is scaled by 1000 before it is passed as the impression value. For
                // example, a revenue of 0.0025 is passed as 2.5.
                AdInterstitial.this.onAdSdkImpression(ad.getNetworkName(),  ad.getRevenue()*1000f);
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {

                Logger.debugSix("nf_max", Logger.adTypeName(mType), " onAdHidden: Closed  ", ad.getAdUnitId(),", mPlaceId=", mPlaceId);
                MaxAdManager.reportAd(AdCallType.CALL_SUCCESS, mType, mPlaceId, "", true, ad);
                AdInterstitial.this.onAdSdkClose(ad.getNetworkName());
                Logger.debugSix("nf_max", Logger.adTypeName(mType), " Checek topon int1 , customPlatform:",customPlatform,",mixinter_open=", Logger.formatInt(MaxAdManager.getInstance().getRemoteConfig().mixInterOpen));
                if (toponAd!=null) {
                    Logger.debugFive("nf_max", Logger.adTypeName(mType), " Checek topon int2 , customPlatform",", isRead：", Logger.formatBoolean(toponAd.isReady()));
                    // The Topon ad follows the closed MAX ad only when all three conditions hold:
                    // it has a loaded ad, remote mixInterOpen equals 1, and the platform recorded
                    // by showAd(AdParam) is exactly "Topon".
                    if (toponAd.isReady()&&MaxAdManager.getInstance().getRemoteConfig().mixInterOpen==1&&customPlatform.equals("Topon")) {
                        toponAd.showAd(mPlaceId);
                    }
                }
                // Reloads after every close so the next show has a fresh ad.
                AdInterstitial.this.tryLoadAd(0);
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdClicked: ", ad.getAdUnitId());
                AdInterstitial.this.onAdSdkClick(ad.getNetworkName());
                MaxAdManager.reportAd(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Logger.warnEight("nf_max", Logger.adTypeName(mType), " onAdDisplayFailed: code :", Logger.formatInt(error.getCode()),", msg : ",error.getMessage(), "adUnitId: ",ad.getAdUnitId());
                AdInterstitial.this.onSdkImpressionFailed(ad.getNetworkName(), error.getCode()+"", error.getMessage());
                // A display failure also requests a reload. The failure is reported after the
                // reload request.
                tryLoadAd(0);
                MaxAdManager.reportAd(AdCallType.CALL_AD_DISPLAY_FAILED, mType, mPlaceId, "", true, ad);
            }

        };
        interstitialAd.setListener(adListener);
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                //收益上报
                AdInterstitial.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        // The Topon ad is only created when OtherValue is non-empty, so every later Topon call is
        // guarded by a null check.
        if(!StringUtils.isEmpty(mParamAd.OtherValue)) {
            toponAd= new ToponInterstitialAd(mActivity, mParamAd,mType);
        }


        loadAd();
    }

    @Override
    public void loadAd() {
        if (interstitialAd != null) {
            Logger.debugThree("nf_max", Logger.adTypeName(mType), " load: ");
            onLoad();
            onLoadBefore();
            // The MAX request is skipped while an ad already counts as ready, which avoids
            // replacing a loaded ad.
            if(!isReady())
                interstitialAd.loadAd();
            // Topon is preloaded only while mixInterOpen is 1, so switching the flag off stops new
            // Topon requests.
            if (toponAd!=null&&!toponAd.isReady()&&MaxAdManager.getInstance().getRemoteConfig().mixInterOpen==1) {
                    toponAd.loadAd();
            }

        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // Listeners are cleared before destroy, and the field is nulled so later loadAd calls
            // become no-ops.
            interstitialAd.setListener(null);
            interstitialAd.setRevenueListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void showAd(AdParam param) {
        customPlatform=param.mAdCustomPlatform!=null? param.mAdCustomPlatform:"";
        showAd(param.mCpPlaceId);
    }

    @Override
    public void showAd(String placeId) {
        try {
            // When the ad already counts as shown, the call is only reported as CALL_AD_SHOWED and
            // nothing is displayed.
            if(checkShowEdStatus()){
                MaxAdManager.reportAd(AdCallType.CALL_AD_SHOWED, mType, mPlaceId, "", false, null);
                return;
            }

            // An empty placeId keeps the previous mPlaceId. If none was ever set, the literal
            // "null" is used so reports always carry a value.
            if (!placeId.isEmpty())
                mPlaceId = placeId;
            if (StringUtils.isEmpty(mPlaceId)) {
                mPlaceId = "null";
            }
            onAdShow();
            // Readiness is sampled once, so the report and the show decision always agree.
            boolean ready = isReady();
            MaxAdManager.reportAdWithStatus(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null,ready);
            if (mActivity != null && ready) {
                onAdShowReady();
                // Status and show time are set on the calling thread, before the SDK show runs on
                // the UI thread.
                mAdStatus = AdsStatus.Ad_Show;
                mShowTime = TimeUtil.now();
                //切换到主线程操作UI
                ServiceHub.getInstance().runOnUiThread(this::showMaxAd);
            } else {
                MaxAdManager.reportAd(AdCallType.CALL_FAILED, mType, mPlaceId, "", true, null);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so showAd does not throw to its caller.
            Logger.logException("nf_max", e);
        }
    }

    /**
     * Invoked only through runOnUiThread from showAd, after the readiness check.
     */
    protected void showMaxAd() {
        interstitialAd.showAd();
    }

}
