/*
 * Declares one handler call that takes a config map, two AdUnitConfig values and a Kotlin
 * Continuation.
 */
package app.ads.spi;

import java.util.Map;

import adunit.AdUnitConfig;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handle(Map configMap, AdUnitConfig unitConfig, AdUnitConfig lastUnit, Continuation completion);
}
