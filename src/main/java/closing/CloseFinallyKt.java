/*
 * Closes a resource at the end of a block and keeps any earlier failure as the main error. A null
 * resource is skipped.
 */
package closing;

import kotlin.ExceptionsKt;

public abstract class CloseFinallyKt {
    public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no earlier failure, an error from close is thrown unchanged.
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable f) {
                    // A close error is attached to cause and then dropped, so the caller's
                    // original failure stays primary.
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
