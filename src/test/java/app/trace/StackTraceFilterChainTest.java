/*
 * Checks StackTraceFilterChain, which runs its filters over a trace and cuts any result longer
 * than its limit. Also checks ThrowableInfo, which copies a throwable and its cause chain, passing
 * each trace through such a chain.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;

public class StackTraceFilterChainTest {

    /**
     * Frame i gets method name "frame" plus i and line number i, so its position can be read back
     * from either.
     */
    private static StackTraceElement[] trace(int depth) {
        StackTraceElement[] frames = new StackTraceElement[depth];
        for (int i = 0; i < depth; i++) {
            frames[i] = new StackTraceElement("Game", "frame" + i, "Game.java", i);
        }
        return frames;
    }

    @Test
    public void aDeepTraceIsCutToItsLimitKeepingTopAndBottom() {
        StackTraceElement[] deep = trace(100);
        StackTraceFilter dropOdd = frames -> Arrays.stream(frames).filter(f -> f.getLineNumber() % 2 == 0).toArray(StackTraceElement[]::new);
        StackTraceElement[] trimmed = new StackTraceFilterChain(10, dropOdd).filter(deep);
        assertEquals(10, trimmed.length);
        assertEquals("frame0", trimmed[0].getMethodName());
        assertEquals("frame8", trimmed[4].getMethodName());
        assertEquals("frame98", trimmed[9].getMethodName());

        // A limit of 60 is above the 50 frames left after filtering, so nothing is cut.
        assertEquals(50, new StackTraceFilterChain(60, dropOdd).filter(deep).length);
        StackTraceElement[] shallow = trace(5);
        // With no filters and 5 frames under the limit, the same array instance comes back.
        assertSame(shallow, new StackTraceFilterChain(10).filter(shallow));
    }

    @Test
    public void throwableInfoKeepsTheCauseChainWithFilteredTraces() {
        IllegalStateException root = new IllegalStateException("save failed");
        root.setStackTrace(trace(40));
        RuntimeException top = new RuntimeException("level end", root);
        // The limit of 8 applies to each throwable in the chain, so the 40-frame cause is cut to 8
        // frames.
        ThrowableInfo info = ThrowableInfo.fromThrowable(top, new StackTraceFilterChain(8));
        assertEquals("level end", info.message);
        assertEquals(RuntimeException.class.getName(), info.className);
        assertEquals("save failed", info.cause.message);
        assertEquals(8, info.cause.stackTrace.length);
        assertNull(info.cause.cause);
        // A null throwable gives null info rather than an exception.
        assertNull(ThrowableInfo.fromThrowable(null, new StackTraceFilterChain(8)));
    }
}
