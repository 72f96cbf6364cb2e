/*
 * Joins strings with the separator only between items, so [a, b, c] joined with ", " gives "a, b,
 * c"; an empty list gives "".
 */
package nativeloader;

import java.util.Iterator;
import java.util.List;

public abstract class StringUtils {
    public static String join(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = ((List<String>) list).iterator();
        boolean first = true;
        while (it.hasNext()) {
            String next = it.next();
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            sb.append(next);
        }
        return sb.toString();
    }
}
