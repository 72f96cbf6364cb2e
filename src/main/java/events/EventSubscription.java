package events;

import java.io.Closeable;

/**
 * A registration that close ends.
 */
public interface EventSubscription extends Closeable {
    @Override
    void close();
}
