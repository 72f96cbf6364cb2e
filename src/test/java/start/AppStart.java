/*
 * Runs the app from LaunchActivity through each activity it starts, using settle to advance the
 * main looper and show and dump to print the visible views. It then calls the game engine's start
 * hooks through JniService and asks for a banner. The launch loop follows only intents that name a
 * component, so the first intent without one stops it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alranix.crushSaga.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;

import app.util.Logger;

/**
 * The start command (mvn -B -Pstart test): launches the app from its manifest the way the
 * launcher does, in a region that needs the location notice, accepts it, follows the started
 * intents, prints the log and what each screen shows, and ends by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Android Log output goes to stdout, so it appears among the screen dumps.
        ShadowLog.stream = System.out;
        System.out.println("== Application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());

        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle(1);
        show(activity);
        // The notice may not be shown, so the tap happens only when the button exists.
        View accept = activity.findViewById(locationres.ViewIds.btnAccept);
        if (accept != null) {
            System.out.println("== Tapping Accept on the location notice");
            accept.performClick();
            settle(1);
        }
        Intent next;
        // An intent without a component can't be built as an activity. It ends the loop and is
        // printed below as a request to the system.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            System.out.println("== Started: " + next);
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
            Logger.setEnabled(true);
            settle(6);
            show(activity);
        }
        if (next != null) {
            System.out.println("== Asked the system: " + next.getAction());
        }
        System.out.println("== The game engine reports its start: initAndroidData, then the launch is finished");
        // initAndroidData is not public, so it is reached by reflection. Passing null as the
        // receiver works only because it is static.
        Method initAndroidData = com.alranix.service.JniService.class.getDeclaredMethod("initAndroidData");
        initAndroidData.setAccessible(true);
        initAndroidData.invoke(null);
        settle(3);
        com.alranix.service.JniService.applicationDidFinishLaunching();
        System.out.println("== The game asks for the bottom banner");
        com.nf.jni.JniService.showAd(2, "banner_main");
        settle(2);
        show(activity);
        // Activities requested after the banner are only printed, not launched.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("== Asked the system: " + next.getAction());
        }
        System.out.println("== End of the start run");
    }

    /**
     * Each second is four rounds of 50 ms real sleep plus 250 ms of main-looper time. So settle(1)
     * advances the looper by one second and gives background threads 200 ms of real time.
     */
    private static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static void show(Activity activity) {
        System.out.println("== Screen of " + activity.getClass().getSimpleName() + ":");
        dump(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Skips an invisible view together with its whole subtree. It prints text views with their
     * text and image views that have a drawable, then recurses with the same indent, so the
     * listing is flat.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + name + " (image)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent);
            }
        }
    }
}
