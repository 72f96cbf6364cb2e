/*
 * Callback that receives one result whose nested marker type declares no members.
 */
package app.callback2;

public interface ResultListener {
    void onResult(Result result);

    interface Result {
    }
}
