/*
 * Wraps a TopOn ATInterstitial in the AdInterface lifecycle. The constructor runs initAd, which
 * creates the ad for the placement in OtherValue and sets its listener but does not load; loading
 * starts only through loadAd. Listener callbacks feed loads, failures, impressions, closes and
 * clicks into the base class hooks, and impressions are also reported to MaxAdManager. Each close
 * starts the next load, so an ad can be ready for the following show.
 */
package topon;

import app.util.Logger;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.nf.ad.base.AdInterface;
import com.nf.model.NFParamAd;

import constants.AdCallType;

import app.lorvidor.MaxAdManager;

/**
 * TopOn interstitial beside a MAX one, on the placement in the unit's OtherValue. Loaded when the
 * remote mix switch is on and shown right after the MAX ad closes.
 */
public class ToponInterstitialAd extends AdInterface {
    private ATInterstitial interstitial;

    public ToponInterstitialAd(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
        initAd();
    }

    @Override
    public void initAd() {
        // The flag is set before the ad is created, so a second call, or a call without an
        // activity, does nothing and interstitial stays as it was.
        if (mIsInit || mActivity == null) {
            return;
        }
        mIsInit = true;
        interstitial = new ATInterstitial(mActivity, mParamAd.OtherValue);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                onAdSdkLoaded("Topon");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                Logger.warnFour("nf_max", Logger.adTypeName(mType), " topon load fail: ", error.getDesc());
                onAdSdkLoadFailed(error.getCode(), error.getDesc());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo info) {
                // The publisher revenue is multiplied by 1000 before it goes to the base class,
                // e.g. 0.002 becomes 2.0.
                onAdSdkImpression(info.getNetworkName(), info.getPublisherRevenue() * 1000);
                MaxAdManager.reportAd(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, null);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo info) {
                onAdSdkClose(info.getNetworkName());
                // Reloading right after a close keeps the next ad on the way without the caller
                // asking.
                loadAd();
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo info) {
                onAdSdkClick(info.getNetworkName());
            }
        });
    }

    @Override
    public boolean isReady(int delay, String placeId) {
        // Ready only once the ad exists and the SDK reports a loaded ad; delay and placeId are not
        // used.
        return interstitial != null && interstitial.isAdReady();
    }

    @Override
    public void loadAd() {
        if (interstitial != null) {
            // onLoad runs before the SDK request, so the base class learns of the load first;
            // before initAd has built the ad, nothing happens.
            onLoad();
            interstitial.load();
        }
    }

    @Override
    public void showAd(String placeId) {
        // The place id is stored even when no ad is ready, and the impression report sends it to
        // MaxAdManager.
        mPlaceId = placeId;
        // When no ad is ready the show is skipped with no callback, and no new load is started
        // here.
        if (isReady()) {
            onAdShowReady();
            interstitial.show(mActivity);
        }
    }
}
