/*
 * Caches objects parsed from JSON, keyed by the JSON text itself, in one map shared by every
 * instance. get returns the stored object when the key is present; otherwise, for cache type 7
 * only, it parses the key into this instance's class and stores a non-null result. Lookup and
 * insert run under the acquire lock, and the counters feed an optional pool log line.
 */
package app.pool;

import com.alibaba.fastjson2.JSON;

import app.util.Logger;
import poolable.PooledObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class KeyedCache {

  /**
   * Static, so a key maps to one object across every KeyedCache, whatever class each was built
   * for.
   */
  private static final Map CACHE = new ConcurrentHashMap<>();

  private final Class clazz;
  private final Lock acquireLock;
  private final Lock releaseLock;
  private int inUseCount;
  private int acquireCount;
  private final int releaseCount;
  private int addCount;
  private int createCount;

  public KeyedCache(Class clazz) {
    this.acquireLock = new ReentrantLock();
    this.releaseLock = new ReentrantLock();
    this.clazz = clazz;
    inUseCount = 0;
    acquireCount = 0;
    releaseCount = 0;
    addCount = 0;
    createCount = 0;
  }

  public PooledObject get(String cacheKey, int cacheType) {
    PooledObject response = null;
    inUseCount++;
    acquireCount++;
    this.acquireLock.lock();
    try {
      Map cache = CACHE;
      if (cache.containsKey(cacheKey)) {
        response = (PooledObject) cache.get(cacheKey);
      } else {
        // Any cache type other than 7 leaves response null, so nothing is stored and null is
        // returned.
        switch (cacheType) {
          case 7:
            response = (PooledObject) JSON.parseObject(cacheKey, clazz);
            break;
        }
        // A null parse result is not cached, so the same key is parsed again on the next call.
        if (response != null) {
          cache.put(cacheKey, response);
          addCount++;
        }
      }
    } finally {
      this.acquireLock.unlock();
    }
    if (Logger.isPoolLogEnabled()) {
      Logger.debugAll(
              "nf_common_pool",
              "acquire =>", this.clazz.getName(),
              "=> using:", Logger.formatInt(inUseCount),
              ", acquire:", Logger.formatInt(acquireCount),
              ", add:", Logger.formatInt(addCount),
              ", release:", Logger.formatInt(releaseCount),
              ", cacheKey:", cacheKey);
    }
    return response;
  }
}
