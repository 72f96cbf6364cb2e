package adunit;

/**
 * The settings of one ad unit that a request handler is given.
 */
public interface AdUnitConfig {
}
