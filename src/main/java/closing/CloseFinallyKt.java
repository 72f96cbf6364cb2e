package closing;

import kotlin.ExceptionsKt;

public abstract class CloseFinallyKt {
    public static final void closeFinally(AutoCloseable $this$closeFinally, Throwable cause) {
        try {
            // A null resource has nothing to close, so it is a no-op.
            if ($this$closeFinally != null) {
                // With no pending failure, an error from close propagates as is.
                if (cause == null) {
                    $this$closeFinally.close();
                    return;
                }
                try {
                    $this$closeFinally.close();
                } catch (Throwable f) {
                    ExceptionsKt.addSuppressed(cause, f);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
