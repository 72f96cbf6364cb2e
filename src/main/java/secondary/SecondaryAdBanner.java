/*
 * Wraps a TopOn ATBannerView in the AdInterface lifecycle. The constructor runs initAd, which
 * finds the top or bottom container, sets up the view and starts a load at once. Listener
 * callbacks feed loads, failures, impressions and clicks into the base class hooks, and
 * impressions are also reported to MaxAdManager. showAd attaches the view to the container on
 * first use, closeAd hides it, and onDestroy detaches and destroys it.
 */
package secondary;

import app.util.Logger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res2.ViewIds;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.nf.ad.AdsStatus;
import com.nf.ad.base.AdInterface;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;

/**
 * TopOn banner beside a MAX banner, on the placement in the unit's OtherValue, shown in the same
 * container when the remote banner mode picks it.
 */
public class SecondaryAdBanner extends AdInterface {
    private ATBannerView bannerView;
    private ViewGroup container;

    public SecondaryAdBanner(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
        initAd();
    }

    @Override
    public void initAd() {
        // The flag is set before anything is built, so a second call, or a call without an
        // activity, does nothing.
        if (mIsInit || mActivity == null) {
            return;
        }
        mIsInit = true;
        // Type 1 uses the top container and every other type the bottom one; if the layout lacks
        // that id, container stays null and showAd does nothing.
        container = mActivity.findViewById(mType == 1 ? ViewIds.banner_ad_container_top : ViewIds.banner_ad_container1);
        bannerView = new ATBannerView(mActivity);
        bannerView.setPlacementId(mParamAd.OtherValue);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                onAdSdkLoaded("Topon");
            }

            @Override
            public void onBannerFailed(AdError error) {
                Logger.warnFour("nf_max", Logger.adTypeName(mType), " topon banner fail: ", error.getDesc());
                onAdSdkLoadFailed(error.getCode(), error.getDesc());
            }

            @Override
            public void onBannerShow(ATAdInfo info) {
                // Banner impressions pass a revenue of 0.
                onAdSdkImpression(info.getNetworkName(), 0d);
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, null);
            }

            @Override
            public void onBannerClicked(ATAdInfo info) {
                onAdSdkClick(info.getNetworkName());
            }
        });
        bannerView.loadAd();
    }

    @Override
    public boolean isReady(int delay, String placeId) {
        // Readiness is just the base class's mIsLoaded flag; delay and placeId are not used.
        return mIsLoaded;
    }

    @Override
    public void showAd(String placeId) {
        // An empty placeId keeps the place id from the previous show.
        if (!placeId.isEmpty()) {
            mPlaceId = placeId;
        }
        if (container == null || bannerView == null) {
            return;
        }
        mAdStatus = AdsStatus.Ad_Show;
        onAdShowReady();
        // The view is added only while it has no parent, because adding a view that already has a
        // parent throws, and repeated shows would otherwise do that.
        if (bannerView.getParent() == null) {
            container.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        bannerView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeAd() {
        // onAdClose fires only for a banner that was showing; the status becomes Ad_Close either
        // way, and the container itself stays visible.
        if (mAdStatus == AdsStatus.Ad_Show && bannerView != null) {
            onAdClose();
            bannerView.setVisibility(View.GONE);
        }
        mAdStatus = AdsStatus.Ad_Close;
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            // The view is detached before it is destroyed so it does not stay in the layout;
            // setting it to null then makes later showAd and closeAd calls skip it.
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroy();
    }
}
