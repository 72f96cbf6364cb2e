package app.callback;

/**
 * Callback receiving an integer result together with a string argument named msgXml.
 */
public interface ResultCallback {
    void onCallBack(int result, String msgXml);
}
