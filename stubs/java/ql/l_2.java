/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package ql;

/**
 * A function of one argument.
 */
public interface l_2 {
    Object invoke(Object argument);
}
