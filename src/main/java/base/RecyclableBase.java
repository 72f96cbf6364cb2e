package base;

import poolable.PooledObject;

/**
 * Base of pooled objects; clear does nothing unless overridden.
 */
public class RecyclableBase implements PooledObject {
    @Override
    public void clear() {
    }
}
