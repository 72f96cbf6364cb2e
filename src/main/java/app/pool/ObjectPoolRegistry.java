/*
 * Keeps one ObjectPool per class in a static map; acquire finds the pool by the requested class,
 * release by the object's runtime class, and a pool is created on first use.
 */
package app.pool;

import poolable.PooledObject;

import java.util.HashMap;
import java.util.Map;

public abstract class ObjectPoolRegistry {

  private static final Map POOLS = new HashMap();

  /**
   * When true, ObjectPool.release logs an exception for an object released while already in its
   * queue.
   */
  protected static boolean enabled = false;

  protected static long timeoutMillis = 60000L;

  @SuppressWarnings("unchecked")
  public static <T extends PooledObject> T acquire(Class<T> clazz) {
    ObjectPool pool = getPool(clazz);
    return (T) pool.acquire();
  }

  public static void release(PooledObject reference) {
    ObjectPool pool = getPool(reference.getClass());
    pool.release(reference);
  }

  private static ObjectPool getPool(Class clazz) {
    ObjectPool response;
    Map pools = POOLS;
    // Check and insert share one lock on the plain HashMap, so each class ends up with a single
    // pool.
    synchronized (pools) {
      if (pools.containsKey(clazz)) {
        response = (ObjectPool) pools.get(clazz);
      } else {
        response = new ObjectPool(clazz);
        pools.put(clazz, response);
      }
    }
    return response;
  }
}
