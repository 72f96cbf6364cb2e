/*
 * Forwards each event name and bundle unchanged to the wrapped analytics logger, always passing
 * the fixed string "clx" as the first argument.
 */
package analytics.crashlytics;

import android.os.Bundle;

import analytics.AnalyticsLogger;

public class FirebaseEventLogger implements EventLogger {

    private final AnalyticsLogger analyticsLogger;

    public FirebaseEventLogger(AnalyticsLogger analyticsLogger) {
        this.analyticsLogger = analyticsLogger;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        analyticsLogger.logEvent("clx", name, bundle);
    }
}
