/*
 * Static helpers that wrap a DataConverter so callers get either a primitive with a caller-chosen
 * default or a nullable boxed value. Primitive variants call the converter's single-argument
 * lookup and substitute defaultValue only when that lookup returns null. The OrNull variants call
 * the two-argument overload and pass null as its default, so a failed conversion yields null.
 */
package data;

import io.bidmachine.utils.data.DataConverter;

public abstract class DataConverters {
    /**
     * For example, if the converter returns null for obj, the result is defaultValue; if it
     * returns Boolean.FALSE, the result is false regardless of defaultValue.
     */
    public static boolean toBoolean(DataConverter dataConverter, Object obj, boolean defaultValue) {
        Boolean booleanOrNull = dataConverter.toBooleanOrNull(obj);
        return booleanOrNull != null ? booleanOrNull.booleanValue() : defaultValue;
    }

    public static Boolean toBooleanOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toBooleanOrNull(obj, null);
    }

    public static double toDouble(DataConverter dataConverter, Object obj, double defaultValue) {
        Double doubleOrNull = dataConverter.toDoubleOrNull(obj);
        return doubleOrNull != null ? doubleOrNull.doubleValue() : defaultValue;
    }

    public static Double toDoubleOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toDoubleOrNull(obj, null);
    }

    public static float toFloat(DataConverter dataConverter, Object obj, float defaultValue) {
        Float floatOrNull = dataConverter.toFloatOrNull(obj);
        return floatOrNull != null ? floatOrNull.floatValue() : defaultValue;
    }

    public static Float toFloatOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toFloatOrNull(obj, null);
    }

    public static int toInt(DataConverter dataConverter, Object obj, int defaultValue) {
        Integer integerOrNull = dataConverter.toIntegerOrNull(obj);
        return integerOrNull != null ? integerOrNull.intValue() : defaultValue;
    }

    public static Integer toIntegerOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toIntegerOrNull(obj, null);
    }

    /**
     * Unlike the other OrNull helpers, this one declares Exception, so callers must handle any
     * failure thrown by the converter's toOrNull.
     */
    public static Object toObjectOrNull(DataConverter dataConverter, Object obj) throws Exception {
        return dataConverter.toOrNull(obj, null);
    }

    public static String toStringOrNull(DataConverter dataConverter, Object obj) {
        return dataConverter.toStringOrNull(obj, null);
    }
}
