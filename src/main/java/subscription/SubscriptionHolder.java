/*
 * Package-private BindableView that keeps its own subscription list and delegates clear, add and
 * release to BindableViews, passing itself.
 */
package subscription;

import java.util.ArrayList;
import java.util.List;

import binding.BindableView;
import binding.BindableViews;
import events.EventSubscription;

final class SubscriptionHolder implements BindableView {
    /**
     * Raw list owned by this holder; getSubscriptions returns this same instance, so changes made
     * through it affect the holder.
     */
    private final List subscriptions = new ArrayList();

    public SubscriptionHolder() {
    }

    @Override
    public void clear() {
        BindableViews.clear(this);
    }

    @Override
    public List getSubscriptions() {
        return subscriptions;
    }

    @Override
    public void add(EventSubscription subscription) {
        BindableViews.add(this, subscription);
    }

    @Override
    public void release() {
        BindableViews.release(this);
    }
}
