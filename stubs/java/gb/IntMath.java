/*
 * Stand-in for a part of Guava under its renamed name; Guava itself does the work.
 */
package gb;

public final class IntMath {
    private IntMath() {
    }

    /**
     * The product, or Integer.MAX_VALUE / MIN_VALUE where it would overflow.
     */
    public static int saturatedMultiply(int a, int b) {
        return com.google.common.math.IntMath.saturatedMultiply(a, b);
    }
}
