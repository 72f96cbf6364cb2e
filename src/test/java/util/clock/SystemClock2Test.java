/*
 * Checks that SystemClock2.getInstance returns the same clock on both calls, and that the clock's
 * time lies between two System.currentTimeMillis readings taken around the call.
 */
package util.clock;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemClock2Test {

    @Test
    public void theOneClockTellsTheWallTime() {
        Clock clock = SystemClock2.getInstance();
        assertSame(clock, SystemClock2.getInstance());
        long before = System.currentTimeMillis();
        long now = clock.currentTimeMillis();
        assertTrue(now >= before && now <= System.currentTimeMillis());
    }
}
