/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package nm;

import hl.e_2;
import ql.l_2;

public final class k_2 {
    private k_2() {
    }

    /**
     * Resumes the continuation with the result; onCancellation would run if it were cancelled
     * first, which nothing here does.
     */
    public static void b(e_2 continuation, Object result, l_2 onCancellation) {
        continuation.resumeWith(result);
    }

    /**
     * b with its defaults: bit 2 of mask leaves onCancellation out (null).
     */
    public static void c(e_2 continuation, Object result, l_2 onCancellation, int mask, Object marker) {
        b(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }
}
