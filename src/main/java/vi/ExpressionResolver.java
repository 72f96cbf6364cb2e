/*
 * Stores named values in a map and keeps a list of observers for each name. set writes the value
 * first and then calls every observer registered under that name, in registration order, with the
 * new value; get only reads the map. Expression.observe reaches observe here, and the subscription
 * it returns removes that observer again.
 */
package vi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.EventSubscription;
import ql.BindingContext;

/**
 * The variables expressions read; observers of a variable hear each new value.
 */
public class ExpressionResolver {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<BindingContext>> observers = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
        List<BindingContext> listening = observers.get(name);
        if (listening != null) {
            // The loop runs over a copy, so an observer that closes its own subscription inside
            // onChanged does not break the iteration with a ConcurrentModificationException.
            for (BindingContext observer : new ArrayList<>(listening)) {
                observer.onChanged(value);
            }
        }
    }

    EventSubscription observe(String name, BindingContext observer) {
        observers.computeIfAbsent(name, key -> new ArrayList<>()).add(observer);
        // List.remove takes out only the first equal entry, so an observer added twice stays
        // registered once after one close; the name's list stays in the map even when it is empty.
        return () -> observers.get(name).remove(observer);
    }
}
