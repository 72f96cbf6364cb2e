package callback;

/**
 * An adapter an AdapterFactory creates.
 */
public interface Adapter {
}
