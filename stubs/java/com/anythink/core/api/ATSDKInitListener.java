/*
 * Stand-in for TopOn (AnyThink) ATSDKInitListener.
 */
package com.anythink.core.api;

public interface ATSDKInitListener {
    void onSuccess();

    void onFail(String error);
}
