/*
 * Stand-in for a part of OkHttp (an HTTP client): enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package okhttp3;

/**
 * A media type such as "application/json".
 */
public final class MediaType {
    private final String text;

    private MediaType(String text) {
        this.text = text;
    }

    public static MediaType get(String text) {
        if (!text.matches("[^/\\s]+/[^/\\s]+(;.*)?")) {
            throw new IllegalArgumentException("No media type: " + text);
        }
        return new MediaType(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
