/*
 * Stand-in for a part of OkHttp (an HTTP client): enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package okhttp3;

import okio.BufferedSink;

/**
 * A request body: bytes of a media type.
 */
public final class RequestBody {
    private final MediaType contentType;
    private final byte[] content;

    private RequestBody(MediaType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static RequestBody create(MediaType contentType, byte[] content) {
        return new RequestBody(contentType, content.clone());
    }

    public long contentLength() {
        return content.length;
    }

    public MediaType contentType() {
        return contentType;
    }

    /**
     * Writes the body to the sink.
     */
    public void writeTo(BufferedSink sink) {
        sink.write(content);
    }
}
