package util;

/**
 * Small helpers of the media code; ExoPlayer's Util does the work.
 */
public final class Util {
    private Util() {
    }

    public static <T> T castNonNull(T value) {
        return com.google.android.exoplayer2.util.Util.castNonNull(value);
    }
}
