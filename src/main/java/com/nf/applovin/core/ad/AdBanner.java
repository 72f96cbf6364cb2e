/*
 * Drives an AppLovin MAX banner for ad type 1, placed in a top container, or type 2, placed in
 * landscape or portrait containers chosen by the orientation at init. initAd creates the banner
 * view, forwards its load, display, click, failure and revenue callbacks to the base class and to
 * MaxAdManager reports, sizes it to the adaptive height, attaches it hidden with refresh stopped,
 * and starts a load. A show request sets Ad_Ready; the banner appears at once if it is loaded, or
 * later when onAdLoaded sees Ad_Ready. Visibility changes are posted to the main thread, and some
 * show requests go to a secondary banner instead.
 */
package com.nf.applovin.core.ad;

import secondary.SecondaryAdBanner;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.res2.ViewIds;

import app.util.Logger;

import app.util3.StringUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.nf.ad.AdsStatus;
import com.nf.ad.data.AdParam;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import hub.ServiceHub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.lorvidor.MaxAdManager;

import com.nf.ad.base.AdInterface;

public class AdBanner extends AdInterface {
    /**
     * The outer container wraps the inner one that holds the banner; for type 1 both refer to the
     * same view.
     */
    ViewGroup containerOuter, containerInner;
    MaxAdView maxAdView;
    /**
     * Created only when OtherValue is non-empty; otherwise it stays null and every use below
     * checks for that.
     */
    SecondaryAdBanner secondaryAd;
    String customPlatform;

    public AdBanner(Activity activity, NFParamAd adParam, int type) {
        super(activity, adParam, type);
    }

    private void scheduleHide() {
        // There is nothing to hide when a view is missing or the banner is not visible. The hide
        // is posted with zero delay so it runs on the main thread after the work already queued
        // there.
        if (mActivity == null || containerOuter == null || maxAdView == null || maxAdView.getVisibility() != View.VISIBLE)
            return;
        ServiceHub.getUiRunner().postMainDelayed(this::hideBanner, 0L);
    }

    private void hideBanner() {
        try {
            // Refresh is stopped before hiding so a hidden banner does not keep fetching new ads.
            stopRefresh();
            if (maxAdView != null) {
                maxAdView.setVisibility(View.GONE);
            }

            if (containerOuter != null) {
                containerOuter.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            Logger.logException("nf_max",ignored);
        }
    }

    private void showBanner() {
        try {
            if (maxAdView != null) {
                startRefresh();
                maxAdView.setVisibility(View.VISIBLE);
            }

            if (containerOuter != null) {
                containerOuter.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
            Logger.logException("nf_max",ignored);
        }
    }

    private void startRefresh() {
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }

    private void stopRefresh() {
        if (maxAdView != null) {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
    }

    @Override
    public boolean isReady(int type, String placeId) {
        // Type and placement are ignored; readiness is the base class's loaded flag.
        return mIsLoaded;
    }

    @Override
    public void closeAd() {
        // Only a showing banner gets the close callback and a hide. The status becomes Ad_Close in
        // every case, which also cancels a pending Ad_Ready request, so a later onAdLoaded will
        // not show it.
        if (mAdStatus == AdsStatus.Ad_Show) {
            onAdClose();
            scheduleHide();
        }

        if (secondaryAd != null && secondaryAd.getAdStatus() == AdsStatus.Ad_Show)
            secondaryAd.closeAd();

        mAdStatus = AdsStatus.Ad_Close;
    }

    @Override
    public void initAd() {
        // Init runs once; the flag is cleared again when there is no activity so a later call can
        // retry.
        if (mIsInit) {
            return;
        }

        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        Logger.debugThree("nf_max", Logger.adTypeName(mType), " initAd");

        maxAdView = new MaxAdView(getAdUnitId(), this.mActivity.getApplicationContext());

        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdLoaded: Loaded successfully, ", ad.getAdUnitId());

                onAdSdkLoaded(ad.getNetworkName());

                // A show requested before the load finished (status Ad_Ready) is fulfilled here;
                // if the banner is neither pending nor showing, refresh is paused so it stays idle
                // while hidden.
                if (mAdStatus == AdsStatus.Ad_Ready) {
                    showAd();
                } else if (mAdStatus != AdsStatus.Ad_Show) {
                    if (maxAdView != null) {
                        stopRefresh();
                    }
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdDisplayed: ", ad.getAdUnitId());

                // Impression revenue is passed as 0 here; the paid amount arrives separately
                // through the revenue listener below.
                onAdSdkImpression(ad.getNetworkName(), 0d);
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdHidden: Close ", ad.getAdUnitId());
                onAdSdkClose(ad.getNetworkName());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.debugFour("nf_max", Logger.adTypeName(mType), " onAdClicked: ", ad.getAdUnitId());

                onAdSdkClick(ad.getNetworkName());
                MaxAdManager.reportAd(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, ad);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warnFour("nf_max", Logger.adTypeName(mType), " onAdLoadFailed: ", error.getMessage());

                onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());
                MaxAdManager.getInstance().logWaterfallInfo(error, mType);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.warnFour("nf_max", Logger.adTypeName(mType), " onAdDisplayFailed: ", error.getMessage());
                onSdkImpressionFailed(ad.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });

        maxAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());

                MaxAdManager.reportAd(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
            }
        });

        int orienttation = mActivity.getResources().getConfiguration().orientation;

        // For another type or orientation the containers stay null; the sizing block below then
        // throws inside the try, the exception is logged, and the view is never attached, although
        // loading still starts. The orientation is read only once, so containers are not
        // reselected after a rotation.
        if (mType == 2) {
            if (orienttation == Configuration.ORIENTATION_LANDSCAPE) {
                containerOuter = mActivity.findViewById(ViewIds.ad_banner_landscape);
                containerInner = mActivity.findViewById(ViewIds.ad_banner_landscape1);
            } else if (orienttation == Configuration.ORIENTATION_PORTRAIT) {
                containerOuter = mActivity.findViewById(ViewIds.banner_ad_container);
                containerInner = mActivity.findViewById(ViewIds.banner_ad_container1);
            }
        } else if (mType == 1) {
            containerOuter = mActivity.findViewById(ViewIds.banner_ad_container_top);
            containerInner = containerOuter;
        }

        try {

            // The adaptive height comes in dp and is converted to pixels; for example 50 dp at
            // density 2 gives 100 px, so the outer container is set to 104 px and the inner to
            // 100.
            final int adaptiveHeight = MaxAdFormat.BANNER.getAdaptiveSize(mActivity).getHeight();
            final int adaptivePixels = AppLovinSdkUtils.dpToPx(mActivity.getApplicationContext(), adaptiveHeight);

            maxAdView.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            adaptivePixels
                    )
            );
            maxAdView.setExtraParameter("adaptive_banner", "true");

            containerOuter.getLayoutParams().height = adaptivePixels + 4;
            containerInner.getLayoutParams().height = adaptivePixels;

            containerInner.addView(maxAdView);

            containerOuter.setVisibility(View.GONE);
            maxAdView.setVisibility(View.GONE);

            stopRefresh();
        } catch (Exception e) {
            Logger.logException("nf_max",e);
        }

        loadAd();

        if (!StringUtils.isEmpty(mParamAd.OtherValue)) {
            secondaryAd = new SecondaryAdBanner(mActivity, mParamAd, mType);
        }
    }

    @Override
    public void showAd(AdParam adParam) {
        // A missing custom platform is stored as an empty string for the secondary-banner check in
        // showAd(String).
        customPlatform = adParam.mAdCustomPlatform == null ? "" : adParam.mAdCustomPlatform;
        showAd(adParam.mCpPlaceId);
    }

    @Override
    public void showAd(String placeId) {
        // deferred initialization requested on first show
        if (AutoInit == 2 && !mIsInit) {
            // The init is only requested here, so this call continues without a banner view. While
            // it is not loaded, the Ad_Ready status set below lets onAdLoaded show the banner once
            // a later initAd has loaded it.
            MaxAdManager.getInstance().sendMessageDelayed(mMapKey, "Init", mType, 0L);
        }

        mAdStatus = AdsStatus.Ad_Ready;

        // An empty placeId keeps the previous placement; if none was ever set, the literal text
        // null is used so reports carry a value.
        if (!placeId.isEmpty()) {
            mPlaceId = placeId;
        }

        if (StringUtils.isEmpty(mPlaceId)) {
            mPlaceId = "null";
        }

        onAdShow();

        // The secondary banner is used only when it is ready, the remote bannerMode is 1 and the
        // request named Topon; otherwise the primary reports the show along with its readiness.
        if (secondaryAd != null && secondaryAd.isReady() && MaxAdManager.getInstance().getRemoteConfig().bannerMode == 1 && customPlatform.equals("Topon")) {
            secondaryAd.showAd(placeId);
        } else {
            final boolean isReady = this.isReady();
            MaxAdManager.reportAdWithStatus(AdCallType.CALL_AD_SHOW, mType, mPlaceId, "", false, null, isReady);

            // When not loaded, nothing is shown now and the Ad_Ready status leaves the show to
            // onAdLoaded.
            if (isReady) {
                onAdShowReady();
                showAd();
            }
        }
    }

    @Override
    protected void showAd() {
        // The status becomes Ad_Show before the view checks, so onResume and closeAd treat the
        // banner as showing even if no view could be displayed.
        mAdStatus = AdsStatus.Ad_Show;
        if (mActivity == null || containerOuter == null || maxAdView == null) {
            return;
        }
        ServiceHub.getUiRunner().postMainDelayed(this::showBanner, 0L);
    }

    @Override
    public void loadAd() {
        if (maxAdView != null) {
            onLoad();
            maxAdView.loadAd();
        }
    }

    @Override
    public void onDestroy() {
        if (maxAdView != null) {
            ViewParent viewParent = maxAdView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(maxAdView);
            }

            int childCount = maxAdView.getChildCount();
            try {
                // Each direct child that is a Unity BannerView is destroyed reflectively; if that
                // class is absent, the lookup throws on the first child and the loop ends after
                // logging.
                for (int i = 0; i < childCount; i++) {
                    Logger.warnTagged("nf_max", "BannerView");
                    Class<?> bannerViewClass = Class.forName("com.unity3d.services.banners.BannerView");
                    View child = maxAdView.getChildAt(i);
                    if (bannerViewClass.isInstance(child)) {
                        Method method = bannerViewClass.getDeclaredMethod("destroy");
                        method.invoke(child);
                    }
                }
            } catch (ClassNotFoundException e) {
                Logger.logException("nf_max",e);
            } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
                Logger.warnTagged("nf_max", e.getMessage());
            }

            // Listeners are removed before destroy, and the field is nulled so later loads and
            // visibility calls skip the banner.
            maxAdView.setRevenueListener(null);
            maxAdView.setListener(null);
            maxAdView.destroy();
            maxAdView = null;
            if (containerOuter != null) containerOuter.removeAllViews();
        }

        if (null != secondaryAd) {
            secondaryAd.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing only hides the view and keeps Ad_Show, so onResume can display it again.
        if (mAdStatus == AdsStatus.Ad_Show) {
            scheduleHide();
        }
    }

    @Override
    public void onResume() {
        if (mAdStatus == AdsStatus.Ad_Show) {
            showAd();
        }
    }

    @Override
    public void onStop() {
        if (mAdStatus == AdsStatus.Ad_Show) {
            scheduleHide();
        }
    }
}
