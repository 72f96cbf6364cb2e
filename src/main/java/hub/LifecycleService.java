package hub;

import app.util.Logger;

/**
 * Tracks where the game activity is in its life: started, paused, resumed or released.
 */
public class LifecycleService {
    private String state = "created";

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
        setState("paused");
    }

    public void resume() {
        setState("resumed");
    }

    public void release() {
        setState("released");
    }
}
