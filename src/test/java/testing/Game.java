package testing;

import android.app.Activity;

import com.alranix.crushSaga.AppActivity;
import com.nf.ad.base.AdInterface;
import com.nf.ad.base.AdInterfaceState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.lorvidor.MaxAdManager;

/**
 * Starts the game activity the way the launch screen does and waits until the ad units it
 * creates have loaded.
 */
public final class Game {
    private Game() {
    }

    /** The last started game activity's controller, for tests that send it to the background. */
    public static ActivityController<AppActivity> controller;

    public static AppActivity start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        Idle.until(() -> MaxAdManager.getInstance().getAdMap() != null
                && !MaxAdManager.getInstance().getAdMap().isEmpty()
                && MaxAdManager.getInstance().getAdMap().values().stream().allMatch(AdInterfaceState::loaded));
        Idle.settle(Duration.ofMillis(500));
        return activity;
    }

    public static AdInterface unit(String key) {
        return MaxAdManager.getInstance().getAdMap().get(key);
    }

    public static Activity activity() {
        return MaxAdManager.getInstance().getActivity();
    }
}
