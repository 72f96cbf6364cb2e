/*
 * Displays an AppLovin MAX native ad inside the activity's native_container view, at a position
 * and size supplied by the caller. initAd creates a loader with a custom view binder and one
 * reusable template view, registers load, failure, click and revenue listeners, and starts
 * loading. Two fields cooperate: status tracks the loader (none, failed, shown) and mAdStatus
 * tracks the display request (ready, shown, closed), so a show requested before an ad arrives is
 * completed in onNativeAdLoaded. The ad view is attached to the container on the UI thread, after
 * which another load is requested with tryLoadAd(30000L).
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
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.nf.ad.AdsStatus;
import com.nf.ad.data.AdParam;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;
import app.lorvidor.Layouts;
import app.lorvidor.Ids;

import app.res2.ViewIds;

import com.nf.ad.base.AdInterface;

import app.util3.DeviceUtils;
import app.util3.StringUtils;

import hub.ServiceHub;

public class AdNative extends AdInterface {
    /**
     * Template view built from the binder in initAd. It is passed to every loader request.
     */
    private MaxNativeAdView nativeView;
    private MaxNativeAdLoader nativeLoader;
    /**
     * View delivered by the last successful load, cleared by onDestroy. Whether it is present
     * decides if loadAd may skip a request.
     */
    private MaxNativeAdView adView;
    /**
     * Loaded ad kept so the loader can destroy it when it is replaced or torn down.
     */
    private MaxAd nativeAd;

    ViewGroup container;

    /**
     * Loader-side state: Ad_None while a request is pending or an unshown ad is held, Ad_Failed
     * after a load error, and Ad_Show once displayed.
     */
    private AdsStatus status = AdsStatus.Ad_Show;

    public AdNative(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public boolean isReady(int type, String placeId) {
       // Answers from the base-class mIsLoaded flag and ignores both arguments.
       return mIsLoaded;
    }

    @Override
    public void initAd() {
        //防抖，保证仅仅初始化所需逻辑一次
        if (mIsInit)
            return;

        // Set before the activity check and cleared when there is no activity, so init can be
        // retried later.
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
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onNativeAdLoaded: Loaded successfully.: ", ad.getAdUnitId());
                AdNative.this.onAdSdkLoaded(ad.getNetworkName());
                // Any ad still held is destroyed through the loader before the new one replaces
                // it.
                if (nativeAd != null) {
                    nativeLoader.destroy(nativeAd);
                    nativeAd = null;
                }
                nativeAd = ad;
                adView = nativeAdView;
                // A show requested while nothing was loaded (Ad_Ready) is completed now. If an ad
                // was already showing, onAdShow fires again and the new ad takes its place.
                if (mAdStatus == AdsStatus.Ad_Ready) {
                    showAd();
                } else if (mAdStatus == AdsStatus.Ad_Show) {
                    AdNative.this.onAdShow();
                    showAd();
                }
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Logger.warnSix("nf_max", Logger.adTypeName(mType), " onNativeAdLoadFailed: code ", Logger.formatInt(error.getCode()), ",Message:", error.getMessage());
                AdNative.this.onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                // Ad_Failed makes the next loadAd bypass its no-need-to-reload exit.
                status = AdsStatus.Ad_Failed;
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
                AdNative.this.tryLoadAd(0);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onNativeAdClicked: ", ad.getAdUnitId());
                AdNative.this.onAdSdkClick(ad.getNetworkName());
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
                AdNative.this.onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        // The container is looked up once. If it is missing, loadAd never requests an ad.
        container = mActivity.findViewById(ViewIds.native_container);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(Layouts.native_custom_ad_view)
                .setTitleTextViewId(Ids.title_text_view)
                .setBodyTextViewId(Ids.body_text_view)
                .setAdvertiserTextViewId(Ids.advertiser_text_view)
                .setIconImageViewId(Ids.icon_image_view)
                .setMediaContentViewGroupId((Ids.media_view_container))
                .setOptionsContentViewGroupId(Ids.options_view)
                .setStarRatingContentViewGroupId(Ids.star_rating_view)
                .setCallToActionButtonId(Ids.cta_button).build();
        nativeView = new MaxNativeAdView(binder, mActivity);

        loadAd();
    }

    @Override
    public void loadAd() {
        // Skip rule, traced: after a failure a load always proceeds. With status Ad_None and an ad
        // view held (loaded but not yet shown), the request is skipped. Once showAd sets Ad_Show,
        // the next call replaces the ad.
        if (status != AdsStatus.Ad_Failed) {
            if (adView != null && status != AdsStatus.Ad_Show) {
                Logger.debugThree("nf_max", Logger.adTypeName(mType), " loadAd: No need to reload.");
                mIsLoading = false;
                return;
            }
            Logger.debugThree("nf_max", Logger.adTypeName(mType), " loadAd:" + status);
        }
        if (mActivity != null && container != null) {
            status = AdsStatus.Ad_None;//重置状态
            Logger.debugThree("nf_max", Logger.adTypeName(mType), " loadAd:");
            onLoad();
            // Destroys the held ad, hides the container and clears adView before the new request.
            onDestroy();
            onLoadBefore();
            // Every request reuses the single template view created in initAd.
            nativeLoader.loadAd(nativeView);
        }
    }

    @Override
    public void onDestroy() {
        // Hides the container without removing its child views. showNativeAd clears them on the
        // next display.
        if (nativeAd != null) {
            nativeLoader.destroy(nativeAd);
            nativeAd = null;
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        adView = null;

    }

    @Override
    public void closeAd() {
        // Only an ad that is currently shown triggers onAdClose and hiding. mAdStatus always
        // becomes Ad_Close, so a later showAd is no longer ignored.
        if (mAdStatus == AdsStatus.Ad_Show) {
            onAdClose();
            if (container != null) {
                ServiceHub.getInstance().runOnUiThread(this::hideContainer);
            }
        }

        mAdStatus = AdsStatus.Ad_Close;

    }

    private void hideContainer() {
        try {
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException("nf_max", e);
        }
    }

    /**
     * Last applied position and pixel size, so the container is moved or resized only when the
     * values change.
     */
    int posX, posY, width, height;

    @Override
    public void showAd(AdParam param) {

        //位置刷新
        if (container != null && (posX != param.mPosX || posY != param.mPosY)) {
            posX = param.mPosX;
            posY = param.mPosY;
            container.setX(posX);
            container.setY(posY);
        }
        //尺寸刷新
        if (param.mWidth == 0) {
            param.mWidth = 260;
        }
        if (param.mHeight == 0) {
            param.mHeight = 240;
        }
        int viewWidth = DeviceUtils.dip2pxRounded(mActivity, param.mWidth);
        int viewHeight = DeviceUtils.dip2pxRounded(mActivity, param.mHeight);
        if (container != null && (width != viewWidth || height != viewHeight)) {
            width = viewWidth;
            height = viewHeight;
            // Layout params are changed on the calling thread, and only requestLayout is posted to
            // the UI thread.
            container.getLayoutParams().width = width;
            container.getLayoutParams().height = height;
            ServiceHub.getInstance().runOnUiThread(this::requestContainerLayout);
        }

        showAd(param.mCpPlaceId);
    }

    private void requestContainerLayout() {
        container.requestLayout();

    }

    @Override
    public void showAd(String placeId) {

        // A second show while one is already showing is ignored.
        if (mAdStatus == AdsStatus.Ad_Show) return;

        if (!placeId.isEmpty())
            mPlaceId = placeId;
        if (StringUtils.isEmpty(mPlaceId)) {
            mPlaceId = "null";
        }
        // Ad_Ready records the pending request. If nothing is loaded yet, onNativeAdLoaded
        // completes it.
        mAdStatus = AdsStatus.Ad_Ready;
        onAdShow();
        if (mIsLoaded) {
            showAd();
        }
    }

    @Override
    protected void showAd() {
        // Setting status to Ad_Show lets the next loadAd replace this ad instead of skipping.
        status = AdsStatus.Ad_Show;
        mAdStatus = AdsStatus.Ad_Show;
        onAdShowReady();
        // Without an ad view only the state changes, and nothing is attached.
        if (mActivity != null && container != null && adView != null) {
            ServiceHub.getInstance().runOnUiThread(this::showNativeAd);
        }
    }

    private void showNativeAd() {
        try {
            if (container != null && adView != null) {
                // Old children are removed first, so the container holds only the current ad view.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(adView);
                // Once the ad is on screen, another load is requested with a 30000L argument,
                // which leads to the ad being replaced.
                tryLoadAd(30000L);

            }
        } catch (Exception e) {
            Logger.logException("nf_max", e);
        }
    }
}
