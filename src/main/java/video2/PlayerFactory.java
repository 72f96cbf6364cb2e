/*
 * Always returns the shared NoOpVideoPlayer instance and ignores the config.
 */
package video2;

public abstract class PlayerFactory {


    public static NoOpVideoPlayer createPlayer(PlayerConfig config) {

        return NoOpVideoPlayer.INSTANCE;
    }
}
