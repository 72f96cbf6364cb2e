/*
 * Starts coroutines in a cancellable way through their interceptor, and reports any startup
 * failure to a completion continuation. Each entry point intercepts a continuation and resumes it
 * with Unit. If creating, intercepting or resuming throws, the error is handed to the completion
 * as a failed result and then rethrown unchecked.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStartKt {
    public static final void startCoroutineCancellable(Continuation continuation, Continuation fatalCompletion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWithException(fatalCompletion, th);
        }
    }

    /**
     * Builds the coroutine from block with receiver and completion, then resumes it.
     * onCancellation goes to resumeCancellableWith and may be null.
     */
    public static final void startCoroutineCancellableWithCancel(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable th) {
            resumeWithException(completion, th);
        }
    }

    public static void startCoroutineCancellableWithCancel$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // The bit of value 4 in mask marks onCancellation as omitted, so it defaults to null; with
        // mask 5 it is nulled, with mask 1 it is kept.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellableWithCancel(block, receiver, completion, onCancellation);
    }

    private static final void resumeWithException(Continuation completion, Throwable th) {
        // The completion learns of the failure before the rethrow, so both the coroutine's waiter
        // and the direct caller see it.
        completion.resumeWith(ResultKt.createFailure(th));
        throw sneakyThrow(th);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
