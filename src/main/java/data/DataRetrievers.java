/*
 * Static helpers that wrap a DataRetriever so callers can read keyed values without supplying
 * defaults each time. Primitive getters pass false, 0, 0.0d or 0.0f as the fallback. The OrNull
 * getters pass null. getMapped is the only helper with its own logic: it maps a retrieved object
 * through a Function and turns any failure into the supplied fallback.
 */
package data;

import io.bidmachine.Function;
import io.bidmachine.utils.data.DataRetriever;

public abstract class DataRetrievers {
    public static boolean getBoolean(DataRetriever dataRetriever, Object key) {
        // A missing or unconvertible key yields false here; use getBooleanOrNull to tell absence
        // apart from a stored false.
        return dataRetriever.getBoolean(key, false);
    }

    public static Boolean getBooleanOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getBooleanOrNull(key, null);
    }

    public static double getDouble(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getDouble(key, 0.0d);
    }

    public static Double getDoubleOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getDoubleOrNull(key, null);
    }

    public static float getFloat(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getFloat(key, 0.0f);
    }

    public static Float getFloatOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getFloatOrNull(key, null);
    }

    public static int getInteger(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getInteger(key, 0);
    }

    public static Integer getIntegerOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getIntegerOrNull(key, null);
    }

    public static Object getObjectOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getObjectOrNull(key, null);
    }

    /**
     * Declares Exception, so retrieval failures reach the caller, whereas getOrNullSafely hands a
     * Function to the retriever instead.
     */
    public static Object getOrNull(DataRetriever dataRetriever, Object key) throws Exception {
        return dataRetriever.getOrNull(key, null);
    }

    public static Object getOrNullSafely(DataRetriever dataRetriever, Object key, Function function) {
        return dataRetriever.getOrNullSafely(key, null, function);
    }

    /**
     * Passes obj both as the retriever's default and as the value returned on any exception. If
     * the lookup itself yields null, the result is null rather than obj. Otherwise the value goes
     * through function. For example, if function.apply throws on a bad value, the caller receives
     * obj unchanged.
     */
    public static Object getMapped(DataRetriever dataRetriever, Object key, Object obj, Function function) {
        try {
            Object objectOrNull = dataRetriever.getObjectOrNull(key, obj);
            if (objectOrNull == null) {
                return null;
            }
            return function.apply(objectOrNull);
        } catch (Exception unused) {
            return obj;
        }
    }

    public static String getStringOrNull(DataRetriever dataRetriever, Object key) {
        return dataRetriever.getStringOrNull(key, null);
    }
}
