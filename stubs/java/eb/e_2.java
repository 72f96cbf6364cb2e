/*
 * Stand-in for a part of Guava under its renamed name; Guava itself does the work.
 */
package eb;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

public final class e_2 {
    public static final Charset b = Charsets.ISO_8859_1;
    public static final Charset c = Charsets.UTF_8;

    private e_2() {
    }
}
