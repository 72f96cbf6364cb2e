package privacy;

import locationapi.LocationCallback;

/**
 * The launch screen's view of the location flow: onBegin when it starts, onComplete when it
 * ends. The notice has no decline, so onCancel is not reached by the flow.
 */
public interface PrivacyCallback extends LocationCallback {
    void onBegin();

    void onCancel();

    @Override
    default void onStart() {
        onBegin();
    }

    @Override
    default void onAccept() {
    }
}
