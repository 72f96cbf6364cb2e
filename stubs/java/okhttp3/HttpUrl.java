/*
 * Stand-in for a part of OkHttp (an HTTP client): enough of a request, its
 * url, headers, body and media type for a request encoder to read one and build another.
 */
package okhttp3;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A url: everything before the query, then the query parameters, decoded.
 */
public final class HttpUrl {
    private final String base;
    private final List<String[]> query;

    private HttpUrl(String base, List<String[]> query) {
        this.base = base;
        this.query = query;
    }

    /**
     * Never returns null and checks nothing before '?'; OkHttp's parse gives null for text that is
     * not a well-formed http or https url.
     */
    public static HttpUrl parse(String url) {
        int mark = url.indexOf('?');
        Builder builder = new Builder(mark < 0 ? url : url.substring(0, mark));
        builder.encodedQuery(mark < 0 ? null : url.substring(mark + 1));
        return builder.build();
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
    public String query() {
        if (query.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String[] parameter : query) {
            text.append(text.length() == 0 ? "" : "&").append(parameter[0]).append(parameter[1] == null ? "" : "=" + parameter[1]);
        }
        return text.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder(base);
        builder.query.addAll(query);
        return builder;
    }

    public int querySize() {
        return query.size();
    }

    public String queryParameterName(int index) {
        return query.get(index)[0];
    }

    public String queryParameterValue(int index) {
        return query.get(index)[1];
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(base);
        for (int i = 0; i < query.size(); i++) {
            // Parameters are re-encoded with URLEncoder (space as '+'), so text set through
            // encodedQuery may not come back as given, whereas OkHttp keeps the encoded query
            // text.
            text.append(i == 0 ? '?' : '&').append(encode(queryParameterName(i))).append(queryParameterValue(i) == null ? "" : "=" + encode(queryParameterValue(i)));
        }
        return text.toString();
    }

    public static final class Builder {
        private final String base;
        private final List<String[]> query = new ArrayList<>();

        Builder(String base) {
            this.base = base;
        }

        /**
         * Replaces the query with the given encoded one; null removes it.
         */
        public Builder encodedQuery(String encodedQuery) {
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

        public Builder addQueryParameter(String name, String value) {
            query.add(new String[] {name, value});
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(base, new ArrayList<>(query));
        }
    }
}
