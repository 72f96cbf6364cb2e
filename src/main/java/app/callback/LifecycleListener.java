/*
 * Two-event listener; PrivacyWebDialog calls onAccepted when its accept button is clicked.
 */
package app.callback;

public interface LifecycleListener {
    void onShown();

    void onAccepted();
}
