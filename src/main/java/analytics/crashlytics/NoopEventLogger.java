/*
 * Drops every event, ignoring its name and bundle, and only writes one log line saying Firebase
 * Analytics is not available.
 */
package analytics.crashlytics;

import android.os.Bundle;

import logging.FirebaseLogger;

public class NoopEventLogger implements EventLogger {

    @Override
    public void logEvent(String name, Bundle bundle) {
        FirebaseLogger.getInstance().log(
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
