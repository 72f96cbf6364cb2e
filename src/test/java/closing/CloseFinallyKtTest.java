/*
 * Checks closeFinally in three cases: with a cause, a failure in close is added to that cause as
 * suppressed; without a cause, the failure is thrown; a null resource is accepted.
 */
package closing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.io.IOException;

public class CloseFinallyKtTest {

    @Test
    public void aCloseErrorIsSuppressedUnderTheCauseOrThrownAlone() {
        IOException closeError = new IOException("disk gone");
        AutoCloseable failing = () -> {
            throw closeError;
        };
        IllegalStateException cause = new IllegalStateException("write failed");
        CloseFinallyKt.closeFinally(failing, cause);
        // The close error becomes the first suppressed exception, and closeFinally returns
        // normally.
        assertSame(closeError, cause.getSuppressed()[0]);

        try {
            CloseFinallyKt.closeFinally(failing, null);
        } catch (Throwable thrown) {
            assertSame(closeError, thrown);
            // A null resource with no cause returns without throwing.
            CloseFinallyKt.closeFinally(null, null);
            return;
        }
        // This comparison always fails, so reaching it means closing without a cause returned
        // instead of throwing.
        assertEquals("closing without a cause rethrows", "", "no throw");
    }
}
