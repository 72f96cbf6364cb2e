package mediautil;

import com.google.android.exoplayer2.util.Util;

/**
 * Binary searches over sorted time arrays; ExoPlayer's Util does the work.
 */
public final class ArraySearch {
    private ArraySearch() {
    }

    /**
     * Index of the last element below value (or equal, when inclusive); -1 when there is none,
     * or 0 when stayInBounds.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return Util.binarySearchFloor(array, value, inclusive, stayInBounds);
    }

    /**
     * Index of the first element above value (or equal, when inclusive); array.length when
     * there is none, or the last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return Util.binarySearchCeil(array, value, inclusive, stayInBounds);
    }
}
