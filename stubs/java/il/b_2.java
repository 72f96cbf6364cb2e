/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package il;

import cl.r_2;
import hl.e_2;
import ql.p_2;

public final class b_2 {
    private b_2() {
    }

    /**
     * A continuation that, once resumed, runs block with receiver and completion and resumes
     * completion with its result, or its failure; a block that suspends resumes completion itself.
     */
    public static e_2 a(p_2 block, Object receiver, e_2 completion) {
        return started -> {
            Object result;
            try {
                result = block.invoke(receiver, completion);
            } catch (Throwable failure) {
                completion.resumeWith(r_2.a(failure));
                return;
            }
            if (result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                completion.resumeWith(result);
            }
        };
    }

    /**
     * The continuation as it runs on its dispatcher; with no dispatcher here, itself.
     */
    public static e_2 c(e_2 continuation) {
        return continuation;
    }
}
