/*
 * Looks up an object by string key for callers that need values.
 */
package callback;

public interface ValueSource {
    public abstract Object get(String s);
}
