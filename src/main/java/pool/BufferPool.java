/*
 * Holds one shared byte-buffer pool, created once at class load and returned by getPool.
 */
package pool;

import io.ktor.utils.io.pool.ByteBufferPool;
import io.ktor.utils.io.pool.ObjectPool;

public abstract class BufferPool {

    private static final ObjectPool pool = new ByteBufferPool(2048, 4098);

    public static final ObjectPool getPool() {
        return pool;
    }
}
