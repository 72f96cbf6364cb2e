/*
 * Decodes Base64 text into bytes or a UTF-8 string, returning null when decoding fails.
 */
package app.util3;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public abstract class Base64Util {
    public static String decodeString(String source) {
        return decodeBytesToString(source.getBytes());
    }

    public static String decodeBytesToString(byte[] source) {
        try {
            return new String(decodeBytes(source), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decodeBytes(byte[] source) {
        try {
            // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw, and that becomes null.
            return Base64.decode(source, 2);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
