package hub;

import app.util.Logger;

/**
 * Page events from the game.
 */
public class PageTracker {
    public void onGameOver() {
        Logger.debugTagged("nf_common", "page: game over");
    }
}
