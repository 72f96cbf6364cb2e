/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package cl;

public final class f_2 {
    private f_2() {
    }

    /**
     * Records error as suppressed by cause.
     */
    public static void a(Throwable cause, Throwable error) {
        kotlin.ExceptionsKt.addSuppressed(cause, error);
    }
}
