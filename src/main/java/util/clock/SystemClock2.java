/*
 * Supplies wall-clock time in milliseconds from System.currentTimeMillis through one instance
 * created on the first getInstance call.
 */
package util.clock;

public class SystemClock2 implements Clock {

    private static SystemClock2 instance;

    public static SystemClock2 getInstance() {
        if (instance == null) {
            instance = new SystemClock2();
        }
        return instance;
    }

    private SystemClock2() {
        // Singleton
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
