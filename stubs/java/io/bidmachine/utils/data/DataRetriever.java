/*
 * Stand-in for a part of the BidMachine ads SDK (not served here): value conversions, done for
 * real.
 */
package io.bidmachine.utils.data;

import java.util.Map;

import io.bidmachine.Function;

/**
 * Reads typed values by key from a map, converting them with a DataConverter; a missing or
 * unconvertible value gives the default.
 */
public class DataRetriever {
    private final Map<?, ?> values;
    private final DataConverter converter = new DataConverter();

    public DataRetriever(Map<?, ?> values) {
        this.values = values;
    }

    public boolean getBoolean(Object key, boolean defaultValue) {
        return converter.toBooleanOrNull(values.get(key), defaultValue);
    }

    public Boolean getBooleanOrNull(Object key, Boolean defaultValue) {
        return converter.toBooleanOrNull(values.get(key), defaultValue);
    }

    public double getDouble(Object key, double defaultValue) {
        return converter.toDoubleOrNull(values.get(key), defaultValue);
    }

    public Double getDoubleOrNull(Object key, Double defaultValue) {
        return converter.toDoubleOrNull(values.get(key), defaultValue);
    }

    public float getFloat(Object key, float defaultValue) {
        return converter.toFloatOrNull(values.get(key), defaultValue);
    }

    public Float getFloatOrNull(Object key, Float defaultValue) {
        return converter.toFloatOrNull(values.get(key), defaultValue);
    }

    public int getInteger(Object key, int defaultValue) {
        return converter.toIntegerOrNull(values.get(key), defaultValue);
    }

    public Integer getIntegerOrNull(Object key, Integer defaultValue) {
        return converter.toIntegerOrNull(values.get(key), defaultValue);
    }

    public String getStringOrNull(Object key, String defaultValue) {
        return converter.toStringOrNull(values.get(key), defaultValue);
    }

    public Object getObjectOrNull(Object key, Object defaultValue) {
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public Object getOrNull(Object key, Object defaultValue) throws Exception {
        return converter.toOrNull(values.get(key), defaultValue);
    }

    /**
     * The value mapped by function, or the default when it is missing or the mapping fails.
     */
    public Object getOrNullSafely(Object key, Object defaultValue, Function function) {
        try {
            Object value = values.get(key);
            return value != null ? function.apply(value) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
