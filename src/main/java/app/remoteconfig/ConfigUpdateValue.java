/*
 * Concrete ConfigUpdate returned by ConfigUpdate.create, holding a required key set.
 */
package app.remoteconfig;

import java.util.Set;

/**
 * Representation of the {@link ConfigUpdateListener} event.
 *
 */
final class ConfigUpdateValue extends app.remoteconfig.ConfigUpdate {

    private final Set updatedKeys;

    ConfigUpdateValue(Set updatedKeys) {
        // A null set throws here, so getUpdatedKeys never returns null.
        if (updatedKeys == null) {
            throw new NullPointerException("Null updatedKeys");
        }
        // Stored as given, so later changes to the caller's set show through.
        this.updatedKeys = updatedKeys;
    }

    @Override
    public Set getUpdatedKeys() {
        return updatedKeys;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any ConfigUpdate by key set alone, so it can equal another subclass
        // holding the same keys.
        if (o instanceof app.remoteconfig.ConfigUpdate) {
            app.remoteconfig.ConfigUpdate that = (app.remoteconfig.ConfigUpdate) o;
            return this.updatedKeys.equals(that.getUpdatedKeys());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For an empty set, whose hash is 0, the result is 1 × 1000003 XOR 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= this.updatedKeys.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ConfigUpdate{"
                + "updatedKeys=" + updatedKeys
                + "}";
    }
}
