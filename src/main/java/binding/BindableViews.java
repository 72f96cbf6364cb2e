/*
 * Holds the default bodies of BindableView's methods as statics the interface defaults call. All
 * of them work on the list that getSubscriptions returns.
 */
package binding;

import events.EventSubscription;

/**
 * What BindableView's methods do by default.
 */
public abstract class BindableViews {
    @SuppressWarnings("unchecked")
    public static void add(BindableView view, EventSubscription subscription) {
        // A null subscription is skipped, so clear never has to close a null.
        if (subscription != null) {
            view.getSubscriptions().add(subscription);
        }
    }

    /**
     * Closes every subscription and forgets them.
     */
    public static void clear(BindableView view) {
        for (Object subscription : view.getSubscriptions()) {
            ((EventSubscription) subscription).close();
        }
        view.getSubscriptions().clear();
    }

    /**
     * Release does only what clear does.
     */
    public static void release(BindableView view) {
        clear(view);
    }
}
