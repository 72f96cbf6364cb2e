package app.remoteconfig;

/**
 * Represents the result of applying a new config fetch to be used.
 *
 */

public abstract class ConfigUpdate {

    /**
     * The complete set of config keys whose values have been updated from the current fetched
     * config.
     */
    public abstract java.util.Set getUpdatedKeys();

    /**
     * Factory method to create a {@link app.remoteconfig.ConfigUpdate} event.
     *
     * @param updatedKeys The complete set of config keys that had actual updates.
     */
    public static app.remoteconfig.ConfigUpdate create(java.util.Set updatedKeys) {
        // A null set throws NullPointerException from the ConfigUpdateValue constructor.
        return new app.remoteconfig.ConfigUpdateValue(updatedKeys);
    }
}
