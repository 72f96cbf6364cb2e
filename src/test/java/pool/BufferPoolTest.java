/*
 * Checks the shared ByteBuffer pool. There is one pool instance with buffers of capacity 4098, a
 * recycled buffer comes back cleared, and buffers from elsewhere are refused.
 */
package pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.nio.ByteBuffer;

public class BufferPoolTest {

    @Test
    public void theSharedPoolHandsOutClearedBuffersAgain() {
        @SuppressWarnings("unchecked")
        io.ktor.utils.io.pool.ObjectPool<ByteBuffer> pool = BufferPool.getPool();
        assertSame(pool, BufferPool.getPool());
        ByteBuffer buffer = pool.borrow();
        assertEquals(4098, buffer.capacity());
        buffer.put((byte) 1).flip();
        pool.recycle(buffer);

        ByteBuffer again = pool.borrow();
        assertSame(buffer, again);
        // Recycling reset the flipped buffer: its position is 0 and its limit is back at the full
        // capacity.
        assertEquals(0, again.position());
        assertEquals(4098, again.limit());
    }

    @Test(expected = IllegalStateException.class)
    public void aForeignBufferIsRefused() {
        BufferPool.getPool().recycle(ByteBuffer.allocate(16));
    }
}
