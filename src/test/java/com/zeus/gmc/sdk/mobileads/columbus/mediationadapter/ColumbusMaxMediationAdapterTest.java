/*
 * Runs ColumbusMaxMediationAdapter through the AppLovin MAX adapter calls for the interstitial,
 * rewarded, banner, native and app-open formats, recording the name of each callback on a MaxCalls
 * listener. Every test starts from initialize, which passes an app_id server parameter and expects
 * AdGlobalSdk to report that it is initialized with GDPR consent true. initialize then clears the
 * recorded calls, so each test compares only its own callbacks. Loads and shows are followed by
 * Idle.settle, so the callbacks have arrived before their order is asserted. The last test covers
 * empty placements and shows with nothing loaded, each failing with its own error code.
 */
package com.zeus.gmc.sdk.mobileads.columbus.mediationadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import testing.Idle;
import testing.MaxCalls;

@RunWith(RobolectricTestRunner.class)
public class ColumbusMaxMediationAdapterTest {
    /**
     * Set again for every test by initialize; JUnit makes a new test instance per method, so max
     * also starts empty each time.
     */
    private Activity activity;
    private ColumbusMaxMediationAdapter adapter;
    private final MaxCalls max = new MaxCalls();

    @Before
    public void initialize() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new ColumbusMaxMediationAdapter(AppLovinSdk.getInstance(activity));
        Bundle server = new Bundle();
        server.putString("app_id", "crush#secret");
        // Anything recorded while initializing is cleared afterwards, so it does not appear in the
        // expected lists below.
        adapter.initialize(MaxCalls.init(server), activity, max.listener);
        assertTrue(AdGlobalSdk.isInitialized());
        assertEquals(Boolean.TRUE, AdGlobalSdk.getGDPRConsent());
        max.calls.clear();
    }

    @Test
    public void interstitialLoadsShowsAndHides() {
        // Load and show use the same placement id; the expected order is loaded, displayed,
        // hidden, with no click.
        adapter.loadInterstitialAd(MaxCalls.placement("col-int", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        adapter.showInterstitialAd(MaxCalls.placement("col-int", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdDisplayed", "onInterstitialAdHidden"), max.calls);
    }

    @Test
    public void rewardedRewardsTheFinishedVideoBeforeItHides() {
        adapter.loadRewardedAd(MaxCalls.placement("col-rv", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        adapter.showRewardedAd(MaxCalls.placement("col-rv", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        // The reward callback is expected between displayed and hidden, so the user is rewarded
        // before the ad closes.
        assertEquals(List.of("onRewardedAdLoaded", "onRewardedAdDisplayed", "onUserRewarded", "onRewardedAdHidden"), max.calls);
    }

    @Test
    public void aBannerIsHandedToMaxAndCountsOnceOnScreen() {
        adapter.loadAdViewAd(MaxCalls.placement("col-banner", new Bundle()), MaxAdFormat.BANNER, activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        assertEquals(List.of("onAdViewAdLoaded"), max.calls);
        // lastArgs holds the arguments of the latest callback, and for onAdViewAdLoaded the first
        // one is the banner view. Displayed is recorded once the view is attached to the
        // activity's content, and clicked is recorded after the click.
        View banner = (View) max.lastArgs.get(0);
        activity.addContentView(banner, new FrameLayout.LayoutParams(-1, -2));
        banner.performClick();
        assertEquals(List.of("onAdViewAdLoaded", "onAdViewAdDisplayed", "onAdViewAdClicked"), max.calls);

        Bundle server = new Bundle();
        server.putBoolean("is_native", true);
        max.calls.clear();
        adapter.loadAdViewAd(MaxCalls.placement("col-nb", server), MaxAdFormat.BANNER, activity, max.listener);
        // The native-banner load runs one main-looper task at a time, up to ten tasks, and stops
        // as soon as a callback has been recorded.
        for (int i = 0; i < 10 && max.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // With is_native true in the server parameters, the loaded view is a MaxNativeAdView, and
        // its media group holds views that show the placement id as text.
        ViewGroup media = ((MaxNativeAdView) max.lastArgs.get(0)).getMediaContentViewGroup();
        assertEquals("a native ad view shows its media", "col-nb", ((TextView) ((ViewGroup) media.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aNativeAdRegistersTheViewsMaxGivesIt() {
        adapter.loadNativeAd(MaxCalls.placement("col-native", new Bundle()), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        assertEquals(List.of("onNativeAdLoaded"), max.calls);
        // The native ad's title is the placement id. prepareForInteraction registers the title
        // view inside the container and returns true, and after settling, displayed and then
        // clicked are recorded.
        MaxNativeAd ad = (MaxNativeAd) max.lastArgs.get(0);
        assertEquals("col-native", ad.getTitle());

        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        assertTrue(ad.prepareForInteraction(List.of(title), container));
        Idle.settle(Duration.ofMillis(100));
        title.performClick();
        assertEquals(List.of("onNativeAdLoaded", "onNativeAdDisplayed", "onNativeAdClicked"), max.calls);
    }

    @Test
    public void anAppOpenAdShowsInTheGivenContainerThenLeavesIt() {
        // The container's hierarchy listener writes into the same calls list, so the ad view being
        // added comes before displayed and its removal comes before hidden. The container is set
        // statically before load and show.
        FrameLayout container = new FrameLayout(activity);
        container.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override public void onChildViewAdded(View parent, View child) { max.calls.add("shown in the container"); }
            @Override public void onChildViewRemoved(View parent, View child) { max.calls.add("taken away"); }
        });
        ColumbusMaxMediationAdapter.setAppOpenAdContainer(container);
        adapter.loadAppOpenAd(MaxCalls.placement("col-open", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        adapter.showAppOpenAd(MaxCalls.placement("col-open", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        assertEquals(List.of("onAppOpenAdLoaded", "shown in the container", "onAppOpenAdDisplayed", "taken away",
                "onAppOpenAdHidden"), max.calls);
    }

    @Test
    public void anEmptyPlacementFailsEveryFormatAndNothingUnloadedShows() {
        // An empty placement id makes banner and native fail with -5203 and the full-screen
        // formats fail with 204. In the expected list the banner and native failures come first,
        // even though they were loaded after the full-screen ones.
        adapter.loadInterstitialAd(MaxCalls.placement("", null), activity, max.listener);
        adapter.loadRewardedAd(MaxCalls.placement("", null), activity, max.listener);
        adapter.loadAppOpenAd(MaxCalls.placement("", null), activity, max.listener);
        adapter.loadAdViewAd(MaxCalls.placement("", null), MaxAdFormat.BANNER, activity, max.listener);
        adapter.loadNativeAd(MaxCalls.placement("", null), activity, max.listener);
        Idle.settle(Duration.ofMillis(100));
        // Showing the empty interstitial fails with -5205, and showing a rewarded placement that
        // was never loaded fails with -5200. No settle follows, so both failures must already be
        // recorded when the assert runs.
        adapter.showInterstitialAd(MaxCalls.placement("", null), activity, max.listener);
        adapter.showRewardedAd(MaxCalls.placement("never-loaded", null), activity, max.listener);
        assertEquals(List.of("onAdViewAdLoadFailed(-5203)", "onNativeAdLoadFailed(-5203)",
                "onInterstitialAdLoadFailed(204)", "onRewardedAdLoadFailed(204)", "onAppOpenAdLoadFailed(204)",
                "onInterstitialAdDisplayFailed(-5205)", "onRewardedAdDisplayFailed(-5200)"), max.calls);
    }
}
