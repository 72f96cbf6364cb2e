/*
 * Base for requests built from a builder. Subclasses supply build(), and the constructor copies
 * the enabled flag and item list from the builder.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

import encoding.RequestEncoder;

public abstract class Request extends RequestEncoder {
    public abstract static class RequestBuilder {
        public boolean enabled = false;
        public List items = new ArrayList<>();

        public abstract Request build();

        public RequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate items; a null list throws.
         */
        public RequestBuilder addItems(List items) {
            this.items.addAll(items);
            return this;
        }
    }

    public Request(RequestBuilder builder) {
        enabled = builder.enabled;
        // Takes the builder's list itself, so items added to the builder afterwards also appear in
        // the request.
        items = builder.items;
    }
}
