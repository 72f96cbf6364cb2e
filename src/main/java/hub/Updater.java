package hub;

import app.util.Logger;

/**
 * The in-house app updater that remote config can pick; this build has no update source, so it
 * only logs.
 */
public class Updater {
    public void start() {
        Logger.debugTagged("nf_common", "updater: no update source in this build");
    }
}
