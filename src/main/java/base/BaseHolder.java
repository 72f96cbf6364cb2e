package base;

import poolable.PooledObject;

/**
 * Base of pooled objects; clear does nothing unless overridden.
 */
public class BaseHolder implements PooledObject {
    @Override
    public void clear() {
    }
}
