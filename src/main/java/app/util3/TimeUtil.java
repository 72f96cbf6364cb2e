/*
 * Reads the wall clock in milliseconds and measures time since a given start.
 */
package app.util3;

public abstract class TimeUtil {
    /**
     * Wall-clock time in milliseconds.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Subtracts start from now(), so a change of the wall clock can make the result negative.
     */
    public static long elapsedSince(long start) {
        return now() - start;
    }
}
