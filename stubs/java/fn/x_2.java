/*
 * Stand-in for a part of OkHttp (an HTTP client) under its renamed name: enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package fn;

/**
 * A media type such as "application/json".
 */
public final class x_2 {
    private final String text;

    private x_2(String text) {
        this.text = text;
    }

    public static x_2 f(String text) {
        if (!text.matches("[^/\\s]+/[^/\\s]+(;.*)?")) {
            throw new IllegalArgumentException("No media type: " + text);
        }
        return new x_2(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
