package jj;

import vi.Expression;

/**
 * A link of a view, with whether it is enabled.
 */
public class LinkDef {
    public final Expression enabled;

    public LinkDef(Expression enabled) {
        this.enabled = enabled;
    }
}
