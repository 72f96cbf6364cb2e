package analytics;

import android.os.Bundle;

/**
 * The analytics connection that another Firebase SDK logs through, naming itself as origin.
 */
public interface AnalyticsLogger {
    void logEvent(String origin, String name, Bundle params);
}
