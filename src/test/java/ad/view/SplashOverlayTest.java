/*
 * Checks the splash image that covers the game: it starts visible with the ic_splash_page
 * drawable. The native ShowSplashStatus call with the string "false" or "true" hides or shows it.
 * A message sent to the hub's handler with a delay changes it only once the delay has passed.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.res2.ViewIds;
import hub.ServiceHub;
import res.DrawableIds;
import testing.Game;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class SplashOverlayTest {

    @Test
    public void theSplashImageCoversTheGameUntilTheGameHidesIt() {
        Game.start();
        ImageView splash = Game.activity().findViewById(ViewIds.imageView);
        assertEquals(View.VISIBLE, splash.getVisibility());
        // Robolectric records the resource id a drawable was created from, which shows the image
        // really is ic_splash_page.
        assertEquals(DrawableIds.ic_splash_page, shadowOf(splash.getDrawable()).getCreatedFromResId());

        com.nf.jni.JniService.customMethod("ShowSplashStatus", "false");
        Idle.settle(Duration.ofMillis(100));
        assertEquals(View.GONE, splash.getVisibility());
        com.nf.jni.JniService.customMethod("ShowSplashStatus", "true");
        Idle.settle(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, splash.getVisibility());
    }

    @Test
    public void aDelayedMessageReachesTheRouterAtItsTime() {
        Game.start();
        ImageView splash = Game.activity().findViewById(ViewIds.imageView);
        // Message 1003 is sent with a 1000 ms delay: at 800 ms the splash still shows, and at 1100
        // ms it is gone, so nothing happens before the message is delivered.
        ServiceHub.getHandler().sendEmptyMessageDelayed(1003, 1000L);
        Idle.settle(Duration.ofMillis(800));
        assertEquals(View.VISIBLE, splash.getVisibility());
        Idle.settle(Duration.ofMillis(300));
        assertEquals(View.GONE, splash.getVisibility());
    }
}
