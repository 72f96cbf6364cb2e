package encoding;

import java.util.List;

import okhttp3.Request;

/**
 * Rewrites an outgoing HTTP request into the form the server expects.
 */
public abstract class RequestEncoder {
    public boolean enabled;
    public List items;

    public abstract String getVersion();

    public abstract boolean isRetryable(Request request);

    /**
     * The builder of the request to send instead of the given one.
     */
    public abstract Request.Builder buildRequest(Request request) throws Exception;
}
