/*
 * Builds immutable remote-config fetch settings through the nested Builder. The fetch timeout
 * defaults to 60 and the minimum fetch interval to ConfigFetchHandler's default. Each setter
 * rejects a negative value with IllegalArgumentException before storing anything and returns the
 * builder for chaining. build copies both current values into a new ConfigSettings.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class ConfigSettings {
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    private final long fetchTimeout;

    private final long minimumFetchInterval;

    /**
     * Copies the two values, so later changes to the builder do not affect settings already built.
     */
    private ConfigSettings(Builder builder) {
        fetchTimeout = builder.fetchTimeout;
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public ConfigSettings build() {
            return new ConfigSettings(this);
        }

        public Builder setFetchTimeout(long fetchTimeout) {
            // Zero is accepted; only values below zero are rejected, and the message includes the
            // rejected number.
            if (fetchTimeout < 0)
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", fetchTimeout));

            this.fetchTimeout = fetchTimeout;

            return this;
        }

        public Builder setMinimumFetchInterval(long minimumFetchInterval) {
            if (minimumFetchInterval < 0)
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");

            this.minimumFetchInterval = minimumFetchInterval;

            return this;
        }
    }
}
