package locationapi;

/**
 * Steps of the location flow: it starts, the notice is accepted, the flow completes.
 */
public interface LocationCallback {
    void onStart();

    void onAccept();

    void onComplete();
}
