package jj;

import vi.Expression;

/**
 * How a view animates in or out: a type and the values it starts and ends at (either may be
 * absent).
 */
public class TransitionDef {
    public enum Type {
        FADE, TRANSLATE, SCALE, NO_ANIMATION
    }

    public final Expression type;
    public final Expression fromValue;
    public final Expression toValue;

    public TransitionDef(Expression type, Expression fromValue, Expression toValue) {
        this.type = type;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }
}
