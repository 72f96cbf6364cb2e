/*
 * Keeps one shared instance, created when the class loads, whose log method writes each message at
 * debug level to the Android log under the FirebaseCrashlytics tag.
 */
package logging;

import android.util.Log;

/**
 * The Firebase SDKs' debug logger.
 */
public class FirebaseLogger {
    private static final FirebaseLogger INSTANCE = new FirebaseLogger();

    public static FirebaseLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
