package callback;

/**
 * The adapter an event comes from.
 */
public interface EventAdapter {
}
