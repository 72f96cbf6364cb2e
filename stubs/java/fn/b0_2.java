/*
 * Stand-in for a part of OkHttp (an HTTP client) under its renamed name: enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package fn;

import okio.BufferedSink;

/**
 * A request body: bytes of a media type.
 */
public final class b0_2 {
    private final x_2 contentType;
    private final byte[] content;

    private b0_2(x_2 contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static b0_2 d(x_2 contentType, byte[] content) {
        return new b0_2(contentType, content.clone());
    }

    public long a() {
        return content.length;
    }

    public x_2 b() {
        return contentType;
    }

    /**
     * Writes the body to the sink.
     */
    public void h(BufferedSink sink) {
        sink.write(content);
    }
}
