/*
 * Drives ScarAdsAdapter with a Robolectric activity and records everything it reports. Listener
 * callbacks go into heard as short words, so their order can be asserted, and error objects go
 * into errors through the callback given to the constructor. Each test makes one load-then-show
 * sequence, or one call on its own, and checks the exact callback sequence or the fields of the
 * single error reported.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.h_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdType;
import app.ads.MediaItem;
import delegate.DelegateListener;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class ScarAdsAdapterTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Receives each error object the adapter passes to the consumer given at construction.
     */
    private final List<b_2> errors = new ArrayList<>();
    private Activity activity;
    private ScarAdsAdapter adapter;

    /**
     * One listener for both full-screen formats, as the host passes them.
     */
    private final h_2 listener = new h_2() {
        // Each callback adds a fixed word, and a failure also carries its message, so a whole run
        // can be compared with one List.equals.
        @Override public void onAdLoaded() { heard.add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { heard.add("failed " + message); }
        @Override public void onAdOpened() { heard.add("opened"); }
        @Override public void onAdClosed() { heard.add("closed"); }
        @Override public void onUserEarnedReward() { heard.add("reward"); }
    };

    @Before
    public void createTheAdapter() {
        // A fresh activity and adapter before every test keep heard and errors specific to a
        // single test, since JUnit also creates a new instance for each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new ScarAdsAdapter(errors::add, "ca-app-pub-1/crush");
    }

    @Test
    public void anInterstitialLoadsThenShowsUnderItsPlacement() {
        adapter.e(activity, new MediaItem("level_end", "Level end"), listener);
        // The load completes asynchronously, so time is advanced before the next call that uses
        // the same placement.
        Idle.settle(Duration.ofMillis(100));
        adapter.d(activity, "unity_int", "level_end");
        // Loaded, opened and closed in this exact order, with nothing in errors, is the expected
        // interstitial run.
        assertEquals(List.of("loaded", "opened", "closed"), heard);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aRewardedAdRewardsWhileItIsShown() {
        adapter.f(activity, new MediaItem("extra_moves", "Extra moves"), listener);
        Idle.settle(Duration.ofMillis(100));
        adapter.d(activity, "unity_rv", "extra_moves");
        // For the rewarded item the reward word must come after opened and before closed.
        assertEquals(List.of("loaded", "opened", "reward", "closed"), heard);
    }

    @Test
    public void aBannerLoadsIntoItsWrapperAtTheAskedSize() {
        RelativeLayout wrapper = new RelativeLayout(activity);
        // The banner callbacks are recorded in the same heard list, with a listener that has only
        // the two load callbacks.
        adapter.g(activity, wrapper, new MediaItem("menu_banner", "Menu"), 320, 50, new com.unity3d.scar.adapter.common.g_2() {
            @Override public void onAdLoaded() { heard.add("loaded"); }
            @Override public void onAdFailedToLoad(int code, String message) { heard.add("failed " + message); }
        });
        Idle.settle(Duration.ofMillis(100));
        assertEquals(List.of("loaded"), heard);
        // The wrapper receives exactly one child, and its layout width equals the 320 passed in.
        assertEquals(1, wrapper.getChildCount());
        assertEquals(320, wrapper.getChildAt(0).getLayoutParams().width);
        adapter.d(activity, "unity_banner", "menu_banner");
        // The banner placement was loaded but is still reported missing, so errors gets
        // NO_AD_ERROR as its first entry.
        assertEquals("banners are not kept for show", c_2.NO_AD_ERROR, errors.get(0).getCode());
    }

    @Test
    public void showingAPlacementThatNeverLoadedReportsTheMissingAd() {
        // With nothing loaded under never_loaded, exactly one error arrives and no listener
        // callback runs.
        adapter.d(activity, "unity_int", "never_loaded");
        assertEquals(1, errors.size());
        b_2 error = errors.get(0);
        assertEquals(c_2.NO_AD_ERROR, error.getCode());
        assertEquals("Could not find ad for placement 'never_loaded'.", error.getDescription());
        assertEquals("GMA", error.getDomain());
        // The error details are the placement, then the string passed with it, then the same
        // description text.
        assertEquals(List.of("never_loaded", "unity_int", error.getDescription()), List.of(error.getErrorDetails()));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void signalsRequestsReachTheDelegate() {
        List<String> signals = new ArrayList<>();
        DelegateListener collect = new DelegateListener() {
            @Override public void onSignalsCollected(String s) { signals.add(s); }
            @Override public void onSignalsCollectionFailed(String error) { signals.add("failed " + error); }
        };
        // Each of the three calls answers the delegate with a string that starts with unit= and
        // the id from the constructor, followed by the game id and format, the boolean, or the
        // bidder list as List.toString prints it.
        adapter.a(activity, "game-7", AdType.REWARDED, collect);
        adapter.b(activity, true, collect);
        adapter.c(activity, List.of("unity", "gma"), collect);
        assertEquals(List.of("unit=ca-app-pub-1/crush;game=game-7;format=REWARDED",
                "unit=ca-app-pub-1/crush;consent=true",
                "unit=ca-app-pub-1/crush;bidders=[unity, gma]"), signals);
    }
}
