/*
 * Wraps the AppLovin MAX rewarded ad for one unit. initAd creates the SDK ad once, attaches
 * listeners that turn each SDK event into a base-class onAdSdk call plus a MaxAdManager report,
 * and then loads. The rewarded field links two callbacks: onUserRewarded sets it, and onAdHidden
 * reads and resets it. Each load failure, display failure and close asks tryLoadAd for another ad,
 * and onDestroy detaches the listeners before destroying the ad.
 */
package com.nf.applovin.core.ad;

import app.util.Logger;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.nf.ad.AdsStatus;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;

/**
 * Rewarded video backed by a MaxRewardedAd. The reward is reported as CALL_AD_COMPLETED; the close
 * as CALL_SUCCESS with the reward flag when the user was rewarded, else as CALL_CLOSE.
 */
public class AdReward extends AdInterstitial {

    MaxRewardedAd rewardedAd;
    /**
     * Set when the SDK grants the reward during a show. onAdHidden reads it to choose the close
     * status and then clears it, so the next show starts unrewarded.
     */
    private boolean rewarded;

    public AdReward(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public boolean isReady(int type, String placeId) {
        // A show still on screen blocks a new one until it closes or times out.
        if (checkShowEdStatus()) return false;
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void initAd() {
        // The flag is set before the work, so a repeated call returns at once.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        // Without an activity nothing is created and the flag is reset, so a later call can try
        // again.
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        Logger.debugThree("nf_max", Logger.adTypeName(mType), " initAd");

        rewardedAd = MaxRewardedAd.getInstance(getAdUnitId(), mActivity);
        // The listeners are attached before the first load at the end of initAd, so that load's
        // callbacks reach them.
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdLoaded: ", ad.getAdUnitId());
                AdReward.this.onAdSdkLoaded(ad.getNetworkName());
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warnSix("nf_max", Logger.adTypeName(mType), " onAdLoadFailed: code :", Logger.formatInt(error.getCode()), ", msg : ", error.getMessage());
                AdReward.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                // The failure is logged with the waterfall details for this type before
                // tryLoadAd(0) asks for a fresh load.
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
                AdReward.this.tryLoadAd(0);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdDisplayed: ", ad.getAdUnitId());
                // Revenue is multiplied by 1000, so an impression worth 0.002 is reported as 2.0.
                AdReward.this.onAdSdkImpression(ad.getNetworkName(), ad.getRevenue() * 1000f);
                MaxAdManager.reportAd(AdCallType.CALL_START, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onUserRewarded: ", mPlaceId);
                AdReward.this.onAdSdkRewarded(ad.getNetworkName());
                rewarded = true;
                MaxAdManager.reportAd(AdCallType.CALL_AD_COMPLETED, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdHidden: ", mPlaceId);
                // A show watched to the reward reports CALL_SUCCESS (1) with the flag true. A show
                // closed early reports CALL_CLOSE (3) with the flag false.
                MaxAdManager.reportAd(rewarded ? AdCallType.CALL_SUCCESS : AdCallType.CALL_CLOSE, mType, mPlaceId, "", rewarded, ad);
                rewarded = false;
                AdReward.this.onAdSdkClose(ad.getNetworkName(), true);
                // A shown ad is used up, so a new one is loaded after every close.
                AdReward.this.tryLoadAd(0);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdReward.this.onAdSdkClick(ad.getNetworkName());
                MaxAdManager.reportAd(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.warnSix("nf_max", Logger.adTypeName(mType), " onAdDisplayFailed: code :", Logger.formatInt(error.getCode()), ", msg : ", error.getMessage());
                AdReward.this.onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                tryLoadAd(0);
                MaxAdManager.reportAd(AdCallType.CALL_AD_DISPLAY_FAILED, mType, mPlaceId, "", true, ad);
            }
        });
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdReward.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        loadAd();
    }

    @Override
    public void loadAd() {
        if (rewardedAd != null) {
            Logger.debugThree("nf_max", Logger.adTypeName(mType), " load: ");
            // onLoad and onLoadBefore run on every call, even when an ad is already ready; only
            // the SDK load is skipped then.
            onLoad();
            onLoadBefore();
            // An ad that is still ready is kept rather than replaced.
            if (!rewardedAd.isReady()) {
                rewardedAd.loadAd();
            }
        }
    }

    /**
     * Shown the way an interstitial is. An AutoInit 2 unit is created on its first show, and a show
     * that finds no ad takes down the loading view it put up.
     */
    @Override
    public void showAd(String placeId) {
        // The Init is posted as a message keyed by mMapKey and the type, rather than calling
        // initAd directly here.
        if (AutoInit == 2 && !mIsInit) {
            MaxAdManager.getInstance().sendMessageDelayed(mMapKey, "Init", mType, 0L);
        }
        super.showAd(placeId);
        // Any status other than Ad_Show after the base show counts as a failed show.
        if (mAdStatus != AdsStatus.Ad_Show) {
            OnAdShowFailed();
        }
    }

    @Override
    protected void showMaxAd() {
        // mPlaceId is passed to the SDK as the placement name of this show.
        rewardedAd.showAd(mPlaceId);
    }

    @Override
    public void onDestroy() {
        // The listeners are removed before destroy, so no late callback reaches this unit. Nulling
        // the field makes isReady answer false and loadAd do nothing.
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
            rewardedAd.setRevenueListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
        super.onDestroy();
    }
}
