package em;

public abstract class MathUtils {
    /**
     * The value held within min and max.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float max(float value, float min) {
        return Math.max(value, min);
    }
}
