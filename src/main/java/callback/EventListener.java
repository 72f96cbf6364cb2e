/*
 * Callback that receives an event adapter together with a string.
 */
package callback;

public interface EventListener {
    void onEvent(EventAdapter adapter, String s);
}
