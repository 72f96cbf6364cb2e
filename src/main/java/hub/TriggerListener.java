package hub;

import app.util.Logger;

/**
 * Told when the game logs its trigger event.
 */
public class TriggerListener {
    public void onTriggerEvent() {
        Logger.debugTagged("nf_common", "trigger event");
    }
}
