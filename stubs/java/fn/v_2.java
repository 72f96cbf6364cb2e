/*
 * Stand-in for a part of OkHttp (an HTTP client) under its renamed name: enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package fn;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A url: everything before the query, then the query parameters, decoded.
 */
public final class v_2 {
    private final String base;
    private final List<String[]> query;

    private v_2(String base, List<String[]> query) {
        this.base = base;
        this.query = query;
    }

    public static v_2 parse(String url) {
        int mark = url.indexOf('?');
        a_2 builder = new a_2(mark < 0 ? url : url.substring(0, mark));
        builder.n(mark < 0 ? null : url.substring(mark + 1));
        return builder.b();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * The decoded query, or null when the url has none.
     */
    public String f() {
        if (query.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String[] parameter : query) {
            text.append(text.length() == 0 ? "" : "&").append(parameter[0]).append(parameter[1] == null ? "" : "=" + parameter[1]);
        }
        return text.toString();
    }

    public a_2 j() {
        a_2 builder = new a_2(base);
        builder.query.addAll(query);
        return builder;
    }

    public int q() {
        return query.size();
    }

    public String o(int index) {
        return query.get(index)[0];
    }

    public String p(int index) {
        return query.get(index)[1];
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(base);
        for (int i = 0; i < query.size(); i++) {
            text.append(i == 0 ? '?' : '&').append(encode(o(i))).append(p(i) == null ? "" : "=" + encode(p(i)));
        }
        return text.toString();
    }

    public static final class a_2 {
        private final String base;
        private final List<String[]> query = new ArrayList<>();

        a_2(String base) {
            this.base = base;
        }

        /**
         * Replaces the query with the given encoded one; null removes it.
         */
        public a_2 n(String encodedQuery) {
            query.clear();
            if (encodedQuery != null && !encodedQuery.isEmpty()) {
                for (String pair : encodedQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    query.add(equals < 0 ? new String[] {decode(pair), null}
                            : new String[] {decode(pair.substring(0, equals)), decode(pair.substring(equals + 1))});
                }
            }
            return this;
        }

        public a_2 a(String name, String value) {
            query.add(new String[] {name, value});
            return this;
        }

        public v_2 b() {
            return new v_2(base, new ArrayList<>(query));
        }
    }
}
