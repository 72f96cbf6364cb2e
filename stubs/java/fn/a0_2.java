/*
 * Stand-in for a part of OkHttp (an HTTP client) under its renamed name: enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package fn;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request: method, url, headers and an optional body.
 */
public final class a0_2 {
    private final v_2 url;
    private final String method;
    private final List<String[]> headers;
    private final b0_2 body;

    private a0_2(a_2 builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new ArrayList<>(builder.headers);
        this.body = builder.body;
    }

    public b0_2 a() {
        return body;
    }

    public u_2 e() {
        return new u_2(headers);
    }

    public String h() {
        return method;
    }

    public a_2 i() {
        a_2 builder = new a_2();
        builder.url = url;
        builder.method = method;
        builder.headers.addAll(headers);
        builder.body = body;
        return builder;
    }

    public v_2 j() {
        return url;
    }

    public static final class a_2 {
        private v_2 url;
        private String method = "GET";
        private final List<String[]> headers = new ArrayList<>();
        private b0_2 body;

        public a_2 k(v_2 url) {
            this.url = url;
            return this;
        }

        /**
         * Sets a header, replacing the values it had.
         */
        public a_2 e(String name, String value) {
            headers.removeIf(entry -> entry[0].equalsIgnoreCase(name));
            headers.add(new String[] {name, value});
            return this;
        }

        public a_2 g(String method, b0_2 body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public a0_2 build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new a0_2(this);
        }
    }
}
