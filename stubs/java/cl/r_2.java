/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package cl;

public final class r_2 {
    private r_2() {
    }

    /**
     * The failed result of a throwable.
     */
    public static Object a(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
