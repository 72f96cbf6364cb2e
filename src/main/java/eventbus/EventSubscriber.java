package eventbus;

/**
 * Handles the events of a type it subscribed to.
 */
public interface EventSubscriber {
    void handle(Object event);
}
