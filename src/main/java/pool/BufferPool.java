package pool;

import al.b_2;
import al.g_2;

public abstract class BufferPool {

    /**
     * One shared instance, built once at class load, is returned to every caller of getPool.
     */
    private static final g_2 pool = new b_2(2048, 4098);

    public static final g_2 getPool() {
        return pool;
    }
}
