package plugin;

/**
 * A service module looked up by key in the adapter registry.
 */
public interface ServicePlugin {
}
