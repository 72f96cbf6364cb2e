/*
 * Single-method callback that passes one String value to onValue.
 */
package app.callback;

public interface StringCallback {
    void onValue(String str);
}
