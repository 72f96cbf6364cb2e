/*
 * Stand-in for a part of OkHttp (an HTTP client): enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Request headers: names with their values, in the order they were added.
 */
public final class Headers {
    private final List<String[]> entries;

    Headers(List<String[]> entries) {
        this.entries = entries;
    }

    /**
     * The header names.
     */
    public Set<String> names() {
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String[] entry : entries) {
            names.add(entry[0]);
        }
        return Collections.unmodifiableSet(names);
    }

    /**
     * The values of a header, matched without regard to case.
     */
    public List<String> values(String name) {
        List<String> values = new ArrayList<>();
        for (String[] entry : entries) {
            if (entry[0].equalsIgnoreCase(name)) {
                values.add(entry[1]);
            }
        }
        return Collections.unmodifiableList(values);
    }
}
