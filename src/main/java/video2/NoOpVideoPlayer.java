package video2;

/**
 * The player handed out when no video engine is installed: every call does nothing.
 */
public final class NoOpVideoPlayer implements VideoPlayer {
    public static final NoOpVideoPlayer INSTANCE = new NoOpVideoPlayer();

    private NoOpVideoPlayer() {
    }

    @Override
    public void setListener(Listener listener) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void play() {
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long to) {
    }

    @Override
    public void setMuted(boolean muted) {
    }
}
