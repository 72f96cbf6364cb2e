/*
 * Single-method callback that hands an Android Message to onMessage.
 */
package app.callback;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message msg);
}
