/*
 * Single-method callback delivering an untyped Object result to onResult.
 */
package app.callback;

public interface ObjectCallback {
    void onResult(Object arg);
}
