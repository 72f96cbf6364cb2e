package app.ads.spi;

import java.util.Map;

import adunit.AdUnitConfig;

/**
 * The result is a plain Object; callers cast it to what they expect.
 */
public interface RequestHandler {
    Object handle(Map configMap, AdUnitConfig unitConfig, AdUnitConfig lastUnit, hl.e_2 completion);
}
