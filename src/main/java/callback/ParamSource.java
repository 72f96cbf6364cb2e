/*
 * Looks up an object by string key for callers that need parameters.
 */
package callback;

public interface ParamSource {
    Object get(String s);
}
