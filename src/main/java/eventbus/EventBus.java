/*
 * Subscribers are kept per event class in nested concurrent maps keyed by subscriber, so
 * subscribing the same subscriber twice only replaces its executor.
 */
package eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The event registry: publish hands an event to each subscriber of its class, on the executor
 * the subscriber chose (the publishing thread by default).
 */
public class EventBus implements EventRegistry {
    private final Map<Class, Map<EventSubscriber, Executor>> subscribers = new ConcurrentHashMap<>();

    @Override
    public void subscribe(Class eventType, EventSubscriber subscriber) {
        // Runnable::run calls handle inline on the thread that publishes.
        subscribeOn(eventType, Runnable::run, subscriber);
    }

    @Override
    public void unsubscribe(Class eventType, EventSubscriber subscriber) {
        Map<EventSubscriber, Executor> ofType = subscribers.get(eventType);
        if (ofType != null) {
            ofType.remove(subscriber);
        }
    }

    @Override
    public void subscribeOn(Class eventType, Executor executor, EventSubscriber subscriber) {
        // computeIfAbsent creates the inner map once per class, so concurrent first subscriptions
        // share one map.
        subscribers.computeIfAbsent(eventType, type -> new ConcurrentHashMap<>()).put(subscriber, executor);
    }

    public void publish(Object event) {
        // The lookup uses the exact runtime class, so subscribers of a superclass or interface get
        // no events of its subclasses.
        Map<EventSubscriber, Executor> ofType = subscribers.get(event.getClass());
        if (ofType != null) {
            for (Map.Entry<EventSubscriber, Executor> entry : ofType.entrySet()) {
                entry.getValue().execute(() -> entry.getKey().handle(event));
            }
        }
    }
}
