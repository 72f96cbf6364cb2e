/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package hl;

/**
 * A continuation: what runs next with a result.
 */
public interface e_2 {
    void resumeWith(Object result);
}
