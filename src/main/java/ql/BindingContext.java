package ql;

/**
 * Told the new value of an observed expression.
 */
public interface BindingContext {
    void onChanged(Object value);
}
