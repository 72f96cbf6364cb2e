package tasks;

import poolable.PooledObject;

/**
 * Base of pooled runnable tasks.
 */
public abstract class AbstractTask implements PooledObject {
}
