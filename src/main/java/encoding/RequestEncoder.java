package encoding;

import java.util.List;

import fn.a0_2;

/**
 * Rewrites an outgoing HTTP request into the form the server expects.
 */
public abstract class RequestEncoder {
    public boolean enabled;
    public List items;

    public abstract String getVersion();

    public abstract boolean isRetryable(a0_2 request);

    /**
     * The builder of the request to send instead of the given one.
     */
    public abstract a0_2.a_2 buildRequest(a0_2 request) throws Exception;
}
