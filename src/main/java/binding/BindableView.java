package binding;

import java.util.List;

import events.EventSubscription;

/**
 * A view that keeps the subscriptions of its bindings, to end them when it is cleared or
 * released.
 */
public interface BindableView {
    List getSubscriptions();

    default void add(EventSubscription subscription) {
        BindableViews.add(this, subscription);
    }

    default void addSubscription(EventSubscription subscription) {
        add(subscription);
    }

    default void clear() {
        BindableViews.clear(this);
    }

    default void release() {
        BindableViews.release(this);
    }
}
