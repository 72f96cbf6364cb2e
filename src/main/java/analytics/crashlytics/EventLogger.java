package analytics.crashlytics;

import android.os.Bundle;

/**
 * Where crash-report breadcrumbs go as analytics events.
 */
public interface EventLogger {
    void logEvent(String name, Bundle bundle);
}
