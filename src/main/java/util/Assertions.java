package util;

/**
 * Argument and null checks of the media code; ExoPlayer's assertions do the work.
 */
public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(expression);
    }

    public static <T> T checkNotNull(T reference) {
        return com.google.android.exoplayer2.util.Assertions.checkNotNull(reference);
    }
}
