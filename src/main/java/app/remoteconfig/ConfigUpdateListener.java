/*
 * Callback pair: onUpdate receives a ConfigUpdate, onError a FirebaseRemoteConfigException.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
    void onUpdate(app.remoteconfig.ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
