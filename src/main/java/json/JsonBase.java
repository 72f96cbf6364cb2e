package json;

import poolable.PooledObject;

/**
 * Base of pooled objects; clear does nothing unless overridden.
 */
public class JsonBase implements PooledObject {
    @Override
    public void clear() {
    }
}
