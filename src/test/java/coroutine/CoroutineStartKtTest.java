package coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;

public class CoroutineStartKtTest {

    @Test
    public void aStartedBlockRunsWithItsReceiverAndCompletesWithItsResult() {
        List<Object> completed = new ArrayList<>();
        CoroutineStartKt.startCoroutineCancellableWithCancel$default(
                (receiver, completion) -> "cleared " + receiver, "level 4", completed::add, null, 4, null);
        assertEquals(List.of("cleared level 4"), completed);

        List<Object> failed = new ArrayList<>();
        CoroutineStartKt.startCoroutineCancellableWithCancel((receiver, completion) -> {
            throw new IllegalStateException("no lives");
        }, null, failed::add, null);
        assertTrue(failed.get(0) instanceof Result.Failure);
        assertEquals("no lives", ((Result.Failure) failed.get(0)).exception.getMessage());
    }

    @Test
    public void aStartedContinuationIsResumedWithUnit() {
        List<Object> resumed = new ArrayList<>();
        CoroutineStartKt.startCoroutineCancellable(resumed::add, result -> { });
        assertEquals(List.of(kotlin.Unit.INSTANCE), resumed);
    }
}
