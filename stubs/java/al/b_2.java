/*
 * Stand-in for ktor's ByteBuffer pool under its renamed name: keeps up to capacity returned
 * buffers of bufferSize bytes and hands them out again, cleared.
 */
package al;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class b_2 implements g_2<ByteBuffer> {
    private final int capacity;
    private final int bufferSize;
    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();

    public b_2(int capacity, int bufferSize) {
        this.capacity = capacity;
        this.bufferSize = bufferSize;
    }

    @Override
    public synchronized ByteBuffer borrow() {
        ByteBuffer buffer = free.poll();
        return buffer != null ? buffer : ByteBuffer.allocate(bufferSize);
    }

    @Override
    public synchronized void recycle(ByteBuffer instance) {
        if (instance.capacity() != bufferSize) {
            throw new IllegalArgumentException("Buffer of " + instance.capacity() + " bytes does not belong to this pool");
        }
        instance.clear();
        if (free.size() < capacity) {
            free.push(instance);
        }
    }
}
