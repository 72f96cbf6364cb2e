/*
 * Stand-in for a part of OkHttp (an HTTP client): enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request: method, url, headers and an optional body.
 */
public final class Request {
    private final HttpUrl url;
    private final String method;
    private final List<String[]> headers;
    private final RequestBody body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new ArrayList<>(builder.headers);
        this.body = builder.body;
    }

    public RequestBody body() {
        return body;
    }

    public Headers headers() {
        return new Headers(headers);
    }

    public String method() {
        return method;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        builder.headers.addAll(headers);
        builder.body = body;
        return builder;
    }

    public HttpUrl url() {
        return url;
    }

    public static final class Builder {
        private HttpUrl url;
        private String method = "GET";
        private final List<String[]> headers = new ArrayList<>();
        private RequestBody body;

        public Builder url(HttpUrl url) {
            this.url = url;
            return this;
        }

        /**
         * Sets a header, replacing the values it had.
         */
        public Builder header(String name, String value) {
            headers.removeIf(entry -> entry[0].equalsIgnoreCase(name));
            headers.add(new String[] {name, value});
            return this;
        }

        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
