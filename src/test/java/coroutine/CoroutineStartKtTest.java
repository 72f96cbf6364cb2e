/*
 * Checks how the coroutine start helpers deliver results. The continuation built by into records
 * every resumeWith value in a list, and each check starts a block or continuation and then reads
 * that list. The context is EmptyCoroutineContext, so each result is already in the list when the
 * start call returns.
 */
package coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class CoroutineStartKtTest {

    private static Continuation<Object> into(List<Object> results) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
    }

    @Test
    public void aStartedBlockRunsWithItsReceiverAndCompletesWithItsResult() {
        List<Object> completed = new ArrayList<>();
        // Through the $default entry, the 4 is Kotlin's default-argument mask and the final null
        // is its marker. The block returns without suspending, so resumeWith receives the plain
        // string value.
        CoroutineStartKt.startCoroutineCancellableWithCancel$default(
                (receiver, completion) -> "cleared " + receiver, "level 4", into(completed), null, 4, null);
        assertEquals(List.of("cleared level 4"), completed);

        List<Object> failed = new ArrayList<>();
        // A block that throws completes the continuation with a Result.Failure wrapping that
        // exception, rather than throwing out of the start call.
        CoroutineStartKt.startCoroutineCancellableWithCancel((receiver, completion) -> {
            throw new IllegalStateException("no lives");
        }, null, into(failed), null);
        assertTrue(failed.get(0) instanceof Result.Failure);
        assertEquals("no lives", ((Result.Failure) failed.get(0)).exception.getMessage());
    }

    @Test
    public void aStartedContinuationIsResumedWithUnit() {
        List<Object> resumed = new ArrayList<>();
        // Here the first continuation is started itself: it is resumed once with Unit, and the
        // completion's list is never read.
        CoroutineStartKt.startCoroutineCancellable(into(resumed), into(new ArrayList<>()));
        assertEquals(List.of(kotlin.Unit.INSTANCE), resumed);
    }
}
