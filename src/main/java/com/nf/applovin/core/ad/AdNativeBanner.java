/*
 * Displays an AppLovin MAX native ad as a banner strip, using a loader that is given no template
 * view, so the ad view arrives with each load callback. For type 8 it uses two views: topContainer
 * controls visibility and bottomContainer holds the ad view. Other types use one
 * native_container_top view for both roles. Loading and showing use the same handshake as the
 * native ad: status tracks the loader and mAdStatus tracks the display request, so a show
 * requested before loading finishes is completed in onNativeAdLoaded.
 */
package com.nf.applovin.core.ad;

import app.util.Logger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.nf.ad.AdsStatus;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;
import app.lorvidor.Dimens;

import com.nf.ad.base.AdInterface;

import app.util3.AppInfo;
import app.util3.DeviceUtils;
import app.util3.StringUtils;

import app.res2.ViewIds;

import hub.ServiceHub;

public class AdNativeBanner extends AdInterface {
    private MaxNativeAdLoader nativeLoader;

    private MaxNativeAdView adView;
    private MaxAd nativeAd;
    /**
     * Loader-side state: Ad_None while a request is pending or an unshown ad is held, Ad_Failed
     * after an error, and Ad_Show once displayed. Its initial Ad_Show lets the first loadAd
     * through.
     */
    private AdsStatus status = AdsStatus.Ad_Show;

    /**
     * Answers from the base-class mIsLoaded flag and ignores both arguments.
     */
    @Override
    public boolean isReady(int type,String placeId) {
        return mIsLoaded;
    }

    /**
     * For type 8 these are two different views. Otherwise both refer to the same view, so hiding
     * it and adding the ad act on one container.
     */
    ViewGroup topContainer;
    ViewGroup bottomContainer;

    public AdNativeBanner(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public void initAd() {
        //防抖，保证仅仅初始化所需逻辑一次
        if (mIsInit)
            return;

        // Set before the activity check and cleared when there is no activity, so init can be
        // retried.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        Logger.debugThree("nf_max", Logger.adTypeName(mType), " initAd");
        nativeLoader = new MaxNativeAdLoader(getAdUnitId(), mActivity);

        nativeLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onNativeAdLoaded Loaded successfully.: ", ad.getAdUnitId());
                AdNativeBanner.this.onAdSdkLoaded(ad.getNetworkName());
                // Destroys the previous ad, hides topContainer and clears adView before the new ad
                // is stored.
                AdNativeBanner.this.onDestroy();
                nativeAd = ad;
                adView = nativeAdView;
                // A null view is only logged. showAd then changes state but displays nothing,
                // because it requires adView.
                if (adView == null) {
                    Logger.errorTagged("nf_max", Logger.adTypeName(mType) + " The background configuration error of native banner scenes should choose small");
                }

                if (mAdStatus == AdsStatus.Ad_Ready) {
                    showAd();
                } else if (mAdStatus == AdsStatus.Ad_Show) {
                    AdNativeBanner.this.onAdShow();
                    showAd();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Logger.warnSix("nf_max", Logger.adTypeName(mType), " onNativeAdLoadFailed: code ", Logger.formatInt(error.getCode()), ",Message:", error.getMessage());
                // Ad_Failed makes the next loadAd bypass its no-need-to-reload exit.
                status = AdsStatus.Ad_Failed;
                AdNativeBanner.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
                AdNativeBanner.this.tryLoadAd(0);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onNativeAdClicked: ", ad.getAdUnitId());
                AdNativeBanner.this.onAdSdkClick(ad.getNetworkName());
            }

            @Override
            public void onNativeAdExpired(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onNativeAdExpired: ", ad.getAdUnitId());
            }
        });
        nativeLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                //收益上报
                AdNativeBanner.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
                // Each revenue event is also reported as an impression. This class makes no other
                // impression report.
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, ad);
            }
        });


        // Type 8 takes two separate containers. The top one is set 2 dp taller than the configured
        // banner height; for example, a resource value of 50 gives 52 dp on top and 50 dp below.
        if (mType == 8) {
            topContainer = mActivity.findViewById(ViewIds.ad_native_banner);
            bottomContainer = mActivity.findViewById(ViewIds.ad_native_banner1);

        } else {
            topContainer = mActivity.findViewById(ViewIds.native_container_top);
            bottomContainer = topContainer;
        }
        if (topContainer!=null)
            ((ViewGroup.MarginLayoutParams) topContainer.getLayoutParams()).height = DeviceUtils.dip2px(mActivity, 2 + AppInfo.getIntegerRes(Dimens.lib_native_banner_height));
        if (bottomContainer!=null)
            ((ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams()).height = DeviceUtils.dip2px(mActivity, AppInfo.getIntegerRes(Dimens.lib_native_banner_height));

        // Starts hidden until an ad is shown.
        if (topContainer != null) {
            topContainer.setVisibility(View.GONE);
        }

        loadAd();
    }

    @Override
    public void loadAd() {
        if (status != AdsStatus.Ad_Failed) {
            // A loaded but unshown ad is kept rather than re-requested. A shown ad, or any state
            // after a failure, lets the load proceed.
            if (adView != null && status != AdsStatus.Ad_Show) {
                Logger.debugThree("nf_max", Logger.adTypeName(mType), " loadAd: No need to reload.");
                mIsLoading = false;
                return;
            }
            Logger.debugFour("nf_max", Logger.adTypeName(mType), " loadAd:", Logger.statusName(status));
        }
        // Requires topContainer. Without it no load is ever requested.
        if (mActivity != null && topContainer != null) {
            status = AdsStatus.Ad_None;//重置状态
            Logger.debugThree("nf_max", Logger.adTypeName(mType), " loadAd:");
            onLoad();
            onLoadBefore();
            // The request carries no view, so the ad view is taken from onNativeAdLoaded.
            nativeLoader.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeLoader.destroy(nativeAd);
            nativeAd = null;
        }
        if (topContainer != null) {
            // Only topContainer is hidden here. The old ad view stays in bottomContainer until
            // showBanner or hideBanner removes it.
            topContainer.setVisibility(View.GONE);

        }
        adView = null;

    }

    @Override
    public void closeAd() {
        // Only a shown ad triggers onAdClose and hiding. mAdStatus always becomes Ad_Close, so
        // later showAd calls are accepted.
        if (mAdStatus == AdsStatus.Ad_Show) {
            onAdClose();
            if (topContainer != null && bottomContainer != null) {
                ServiceHub.getInstance().runOnUiThread(this::hideBanner);
            }
        }
        mAdStatus = AdsStatus.Ad_Close;
    }

    private void hideBanner() {

        try {
            if (topContainer != null && bottomContainer != null) {
                // Removes the ad view from bottomContainer and hides topContainer. For types other
                // than 8 both are the same view.
                bottomContainer.removeAllViews();
                topContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException("nf_max", e);
        }
    }


    @Override
    public void showAd(String placeId) {

        if (mAdStatus == AdsStatus.Ad_Show) return;

        if (!placeId.isEmpty())
            mPlaceId = placeId;
        if (StringUtils.isEmpty(mPlaceId)) {
            mPlaceId = "null";
        }
        mAdStatus = AdsStatus.Ad_Ready;
        onAdShow();
        if (mIsLoaded) {
            showAd();
        } else {
            // When no ad is loaded yet, MaxAdManager.changeScene receives this object. The pending
            // Ad_Ready request is still completed if a load arrives.
            MaxAdManager.getInstance().changeScene(this);
        }
    }

    @Override
    protected void showAd() {
        // Ad_Show on status lets the next loadAd replace this ad instead of skipping.
        status = AdsStatus.Ad_Show;
        mAdStatus = AdsStatus.Ad_Show;
        onAdShowReady();
        if (mActivity != null && topContainer != null && adView != null) {
            ServiceHub.getInstance().runOnUiThread(this::showBanner);
        }
    }

    private void showBanner() {
        try {
            if (topContainer != null && adView != null && bottomContainer != null) {
                // Clears any previous child so bottomContainer holds only the current ad view
                // before it is made visible.
                bottomContainer.removeAllViews();
                bottomContainer.addView(adView);
                topContainer.setVisibility(View.VISIBLE);
                // Once displayed, another load is requested with a 30000L argument, which leads to
                // the banner being replaced.
                tryLoadAd(30000L);
            }
        } catch (Exception e) {
            Logger.logException("nf_max", e);
        }
    }
}
