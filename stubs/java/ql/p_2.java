/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package ql;

/**
 * A function of two arguments.
 */
public interface p_2 {
    Object invoke(Object first, Object second);
}
