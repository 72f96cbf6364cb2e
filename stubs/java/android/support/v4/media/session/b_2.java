/*
 * Stand-in for a renamed support-library helper that the web page and the debug panel hand an
 * object to. Its work cannot be told from those callers, which use no result; it only logs what
 * it is given.
 */
package android.support.v4.media.session;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void a(Object value) {
        Log.d("b_2", "a(" + value + ")");
    }
}
