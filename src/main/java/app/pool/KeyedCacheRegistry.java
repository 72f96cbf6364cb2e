/*
 * Keeps one KeyedCache per class in a static map and routes each lookup to it, creating the cache
 * on the first request for that class.
 */
package app.pool;

import poolable.PooledObject;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedCacheRegistry {

    private static final Map CACHES = new HashMap();

    protected static boolean enabled = false;
    protected static long timeoutMillis = 60000L;

    public static PooledObject get(String cacheKey, int cacheType, Class clazz) {
        KeyedCache keyedCache = getCache(clazz);
        return keyedCache.get(cacheKey, cacheType);
    }

    private static KeyedCache getCache(Class clazz) {
        KeyedCache entry;
        Map caches = CACHES;
        // Check and insert happen under one lock on the plain HashMap, so concurrent first
        // requests for a class get the same cache.
        synchronized (caches) {
            if (caches.containsKey(clazz)) {
                entry = (KeyedCache) caches.get(clazz);
            } else {
                entry = new KeyedCache(clazz);
                caches.put(clazz, entry);
            }
        }
        return entry;
    }
}
