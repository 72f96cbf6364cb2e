package testing;

import android.app.Activity;

import com.alranix.crushSaga.AppActivity;
import com.nf.ad.base.AdInterface;
import com.nf.ad.base.AdInterfaceState;

import org.robolectric.Robolectric;

import java.time.Duration;

import app.lorvidor.MaxAdManager;

/**
 * Starts the game activity the way the launch screen does and waits until the ad units it
 * creates have loaded.
 */
public final class Game {
    private Game() {
    }

    public static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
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
