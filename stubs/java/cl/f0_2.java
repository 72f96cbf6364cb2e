/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package cl;

/**
 * Holds Kotlin's Unit.
 */
public final class f0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private f0_2() {
    }
}
