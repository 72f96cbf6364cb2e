package poolable;

/**
 * An object that ObjectPoolRegistry can hand out again; clear runs before it reenters a pool.
 */
public interface PooledObject {
    void clear();
}
