package vi;

import events.EventSubscription;
import ql.BindingContext;

/**
 * A value given as a constant or as the name of a variable of the resolver.
 */
public final class Expression {
    private final String variable;
    private final Object constant;

    private Expression(String variable, Object constant) {
        this.variable = variable;
        this.constant = constant;
    }

    public static Expression constant(Object value) {
        return new Expression(null, value);
    }

    public static Expression variable(String name) {
        return new Expression(name, null);
    }

    public Object evaluate(ExpressionResolver resolver) {
        return variable == null ? constant : resolver.get(variable);
    }

    /**
     * Tells observer each new value of the variable until the subscription is closed; a constant
     * never changes.
     */
    public EventSubscription observe(ExpressionResolver resolver, BindingContext observer) {
        return variable == null ? () -> { } : resolver.observe(variable, observer);
    }
}
