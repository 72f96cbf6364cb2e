/*
 * Recycles instances of one class: acquire takes an idle object from a queue or creates one by
 * reflection, and release clears an object and queues it again. Each path runs under its own lock,
 * and counters of objects in use, acquired, created and released feed optional pool log lines.
 * When ObjectPoolRegistry.enabled is set, releasing an object already queued is logged as an
 * exception, yet it is still added.
 */
package app.pool;

import app.util.Logger;
import app.util3.ReflectUtils;
import poolable.PooledObject;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ObjectPool {

  private final Class clazz;
  private final Lock acquireLock;
  private final Lock releaseLock;
  private final Queue queue;
  private int inUseCount;
  private int acquireCount;
  private int releaseCount;
  private int createCount;
  private int reserveCount;

  public ObjectPool(Class clazz) {
    this.acquireLock = new ReentrantLock();
    this.releaseLock = new ReentrantLock();
    this.queue = new ConcurrentLinkedQueue();
    this.clazz = clazz;
    inUseCount = 0;
    acquireCount = 0;
    releaseCount = 0;
    createCount = 0;
    reserveCount = 0;
  }

  public PooledObject acquire() {
    PooledObject response = null;
    inUseCount++;
    acquireCount++;
    this.acquireLock.lock();
    try {
      // An empty queue yields null, which triggers creation; each fresh object counts toward
      // createCount, shown as "add" in the log.
      response = (PooledObject) queue.poll();
      if (response == null) {
        response = (PooledObject) ReflectUtils.newInstance(clazz);
        createCount++;
      }
    } finally {
      this.acquireLock.unlock();
    }
    if (Logger.isPoolLogEnabled()) {
      Logger.debugMany(
              "nf_common_pool",
              "acquire =>", clazz.getName(),
              "=> using:", Logger.formatInt(inUseCount),
              ", acquire:", Logger.formatInt(acquireCount),
              ", add:", Logger.formatInt(createCount),
              ", release:", Logger.formatInt(releaseCount));
    }
    return response;
  }

  public void release(PooledObject reference) {
    // Cleared before queueing so a later acquire gets the object without its earlier state.
    reference.clear();
    releaseLock.lock();
    try {
      if (ObjectPoolRegistry.enabled && queue.contains(reference)) {
        Logger.logException("nf_common", new Exception("The reference has been released."));
      }
      queue.add(reference);
    } catch (Exception e) {
      Logger.logException("nf_common", e);
    } finally {
      releaseLock.unlock();
    }
    this.releaseCount++;
    // Example: three acquires followed by one release leave inUseCount at 2 and releaseCount at 1.
    inUseCount--;
    if (Logger.isPoolLogEnabled()) {
      Logger.debugMany(
              "nf_common_pool",
              "release =>", this.clazz.getName(),
              "=> using:", Logger.formatInt(inUseCount),
              ", acquire:", Logger.formatInt(acquireCount),
              ", add:", Logger.formatInt(createCount),
              ", release:", Logger.formatInt(this.releaseCount));
    }
  }
}
