package hub;

import android.os.SystemClock;

import app.util.Logger;
import app.util3.SpUtils;
import constants.ConfigKeys;

/**
 * Tracks where the game activity is in its life: started, paused, resumed or released. The time
 * between a resume and the next pause is added to the play time (ConfigKeys.PLAY_TIME, in ms) that
 * the remote ad rules' ProtectionTime is checked against.
 */
public class LifecycleService {
    private String state = "created";
    private long resumedAt;

    private void setState(String state) {
        this.state = state;
        Logger.debugThree("nf_common", "lifecycle ", state);
    }

    public String getState() {
        return state;
    }

    public void start() {
        setState("started");
    }

    public void pause() {
        if (resumedAt > 0) {
            SpUtils.putLong(ConfigKeys.PLAY_TIME, SpUtils.getLong(ConfigKeys.PLAY_TIME) + SystemClock.elapsedRealtime() - resumedAt);
            resumedAt = 0;
        }
        setState("paused");
    }

    public void resume() {
        resumedAt = SystemClock.elapsedRealtime();
        setState("resumed");
    }

    public void release() {
        setState("released");
    }
}
