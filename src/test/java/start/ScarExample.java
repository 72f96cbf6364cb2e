/*
 * Builds the adapter with a printing error handler and an ad unit. It then calls the adapter with
 * a printing DelegateListener, with MediaItem values and per-format listeners, and finally with
 * placement and media-id pairs. The main looper is idled after the loads and again after the last
 * calls, so callbacks posted to the main thread print within the run.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import ads.ScarAdsAdapter;

import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ads.AdType;
import app.ads.MediaItem;
import delegate.DelegateListener;

/**
 * The SCAR adapter run the way Unity Ads runs it (mvn -B -Pstart test -Dtest=ScarExample): the
 * host creates it with its error handler and ad unit, asks for signals, loads an interstitial, a
 * rewarded and a banner, then shows by placement; every listener and error-handler call is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ScarExample {

    /**
     * Prints each callback with the format name passed in, so the output shows which ad a call
     * belongs to.
     */
    private static h_2 listener(String format) {
        return new h_2() {
            @Override public void onAdLoaded() { System.out.println("  " + format + " loaded"); }
            @Override public void onAdFailedToLoad(int code, String message) { System.out.println("  " + format + " failed " + code + " " + message); }
            @Override public void onAdOpened() { System.out.println("  " + format + " opened"); }
            @Override public void onAdClosed() { System.out.println("  " + format + " closed"); }
            @Override public void onUserEarnedReward() { System.out.println("  " + format + " reward"); }
        };
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScarAdsAdapter adapter = new ScarAdsAdapter(error -> System.out.println("  error handler: " + error), "ca-app-pub-1/crush");

        DelegateListener signals = new DelegateListener() {
            @Override public void onSignalsCollected(String s) { System.out.println("  signals: " + s); }
            @Override public void onSignalsCollectionFailed(String error) { System.out.println("  signals failed: " + error); }
        };
        System.out.println("signals");
        // All three calls share one printing signals listener, so their output is told apart only
        // by order.
        adapter.a(activity, "game-7", AdType.INTERSTITIAL, signals);
        adapter.b(activity, true, signals);
        adapter.c(activity, List.of("unity"), signals);

        System.out.println("load");
        // Each media item is an id plus a display name; the ids come back in the later placement
        // calls.
        adapter.e(activity, new MediaItem("level_end", "Level end"), listener("interstitial"));
        adapter.f(activity, new MediaItem("extra_moves", "Extra moves"), listener("rewarded"));
        RelativeLayout wrapper = new RelativeLayout(activity);
        g_2 banner = new g_2() {
            // The loaded callback prints how many child views the wrapper holds at that moment.
            @Override public void onAdLoaded() { System.out.println("  banner loaded, views in wrapper: " + wrapper.getChildCount()); }
            @Override public void onAdFailedToLoad(int code, String message) { System.out.println("  banner failed " + message); }
        };
        // The wrapper, a 320 by 50 size and the banner callback are passed along with the menu
        // item.
        adapter.g(activity, wrapper, new MediaItem("menu_banner", "Menu"), 320, 50, banner);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("show");
        adapter.d(activity, "unity_int", "level_end");
        adapter.d(activity, "unity_rv", "extra_moves");
        // The third call repeats the first placement and media-id pair.
        adapter.d(activity, "unity_int", "level_end");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
