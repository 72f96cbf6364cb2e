/*
 * Stand-in for a part of Guava under its renamed name; Guava itself does the work.
 */
package eb;

import com.google.common.base.Ascii;

public final class c_2 {
    private c_2() {
    }

    /**
     * The string with its ASCII letters in lower case.
     */
    public static String e(String string) {
        return Ascii.toLowerCase(string);
    }
}
