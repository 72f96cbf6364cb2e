package coroutine;

import cl.f0_2;
import cl.q_2;
import cl.r_2;

import hl.e_2;

import il.b_2;

import nm.k_2;

import ql.l_2;
import ql.p_2;

public abstract class CoroutineStartKt {
    /**
     * Any failure while starting is reported to fatalCompletion and then rethrown.
     */
    public static final void startCoroutineCancellable(e_2 continuation, e_2 fatalCompletion) {
        try {
            e_2 intercepted = b_2.c(continuation);
            q_2.a_2 companion = q_2.u;
            k_2.c(intercepted, q_2.b(f0_2.a), null, 2, null);
        } catch (Throwable th) {
            resumeWithException(fatalCompletion, th);
        }
    }

    public static final void startCoroutineCancellableWithCancel(p_2 block, Object receiver, e_2 completion, l_2 onCancellation) {
        try {
            // The continuation is built from block, receiver and completion, then intercepted
            // before being resumed.
            e_2 intercepted = b_2.c(b_2.a(block, receiver, completion));
            q_2.a_2 companion = q_2.u;
            k_2.b(intercepted, q_2.b(f0_2.a), onCancellation);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static void startCoroutineCancellableWithCancel$default(p_2 block, Object receiver, e_2 completion, l_2 onCancellation, int mask, Object marker) {
        // Bit 4 of mask means onCancellation was omitted. It then defaults to null.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellableWithCancel(block, receiver, completion, onCancellation);
    }

    private static final void resumeWithException(e_2 completion, Throwable th) {
        q_2.a_2 companion = q_2.u;
        // Completion is resumed with the failure first, so it sees the error even though the same
        // throwable is then rethrown.
        completion.resumeWith(q_2.b(r_2.a(th)));
        throw sneakyThrow(th);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
