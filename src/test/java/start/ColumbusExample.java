/*
 * Drives the Columbus MAX adapter through initialize and then through interstitial, rewarded,
 * banner, native and app-open ads in turn. A MaxCalls listener prints each callback and keeps the
 * last call's arguments. After each step the main looper is idled, so callbacks the adapter posts
 * to the main thread run before the next step.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.zeus.gmc.sdk.mobileads.columbus.mediationadapter.ColumbusMaxMediationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.MaxCalls;

/**
 * The Columbus adapter run the way MAX runs it (mvn -B -Pstart test -Dtest=ColumbusExample): MAX
 * creates it with its SDK, initializes it, then loads and shows each format; every listener call
 * the adapter makes is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumbusExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every listener call the adapter makes is printed, and its arguments are kept in lastArgs
        // for the banner and native steps.
        MaxCalls max = new MaxCalls(call -> System.out.println("  MAX heard: " + call));
        ColumbusMaxMediationAdapter adapter = new ColumbusMaxMediationAdapter(AppLovinSdk.getInstance(activity));

        Bundle server = new Bundle();
        server.putString("app_id", "crush#secret");
        System.out.println("initialize, Columbus " + adapter.getSdkVersion() + ", adapter " + adapter.getAdapterVersion());
        // The server bundle is passed to initialize as its server parameters, before any load.
        adapter.initialize(MaxCalls.init(server), activity, max.listener);

        System.out.println("interstitial");
        adapter.loadInterstitialAd(MaxCalls.placement("col-int", null), activity, max.listener);
        idle();
        adapter.showInterstitialAd(MaxCalls.placement("col-int", null), activity, max.listener);
        idle();

        System.out.println("rewarded");
        adapter.loadRewardedAd(MaxCalls.placement("col-rv", null), activity, max.listener);
        idle();
        adapter.showRewardedAd(MaxCalls.placement("col-rv", null), activity, max.listener);
        idle();

        System.out.println("banner");
        // Banner and native placements get an empty Bundle, while the full-screen formats get
        // null.
        adapter.loadAdViewAd(MaxCalls.placement("col-banner", new Bundle()), MaxAdFormat.BANNER, activity, max.listener);
        idle();
        // Takes the first argument of the last listener call as the loaded banner view and
        // attaches it to the activity.
        activity.addContentView((View) max.lastArgs.get(0), new FrameLayout.LayoutParams(-1, -2));
        idle();

        System.out.println("native");
        adapter.loadNativeAd(MaxCalls.placement("col-native", new Bundle()), activity, max.listener);
        idle();
        // The native step does the same: the last call's first argument is cast to MaxNativeAd,
        // and its title fills a text view registered for interaction.
        MaxNativeAd nativeAd = (MaxNativeAd) max.lastArgs.get(0);
        FrameLayout container = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        container.addView(title);
        nativeAd.prepareForInteraction(List.of(title), container);
        idle();

        System.out.println("app open");
        // The container is set on the adapter class before the app-open load and show.
        ColumbusMaxMediationAdapter.setAppOpenAdContainer(container);
        adapter.loadAppOpenAd(MaxCalls.placement("col-open", null), activity, max.listener);
        idle();
        adapter.showAppOpenAd(MaxCalls.placement("col-open", null), activity, max.listener);
        idle();

        // The adapter is destroyed last, with one more idle so any callbacks it posts still print.
        adapter.onDestroy();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
