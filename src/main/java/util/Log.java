package util;

/**
 * Error log of the media code; ExoPlayer's Log writes it.
 */
public final class Log {
    private Log() {
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        com.google.android.exoplayer2.util.Log.e(tag, message, throwable);
    }
}
