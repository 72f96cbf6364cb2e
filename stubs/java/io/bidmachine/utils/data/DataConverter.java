/*
 * Stand-in for a part of the BidMachine ads SDK (not served here): value conversions, done for
 * real.
 */
package io.bidmachine.utils.data;

/**
 * Turns a loosely typed value (a boxed number, a boolean or a string) into the asked type, or
 * gives the default when it cannot.
 */
public class DataConverter {

    public Boolean toBooleanOrNull(Object value) {
        return toBooleanOrNull(value, null);
    }

    public Boolean toBooleanOrNull(Object value, Boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true") || text.equals("1")) {
                return true;
            }
            if (text.equalsIgnoreCase("false") || text.equals("0")) {
                return false;
            }
        }
        return defaultValue;
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public Double toDoubleOrNull(Object value) {
        return toDoubleOrNull(value, null);
    }

    public Double toDoubleOrNull(Object value, Double defaultValue) {
        Number number = toNumber(value);
        return number != null ? Double.valueOf(number.doubleValue()) : defaultValue;
    }

    public Float toFloatOrNull(Object value) {
        return toFloatOrNull(value, null);
    }

    public Float toFloatOrNull(Object value, Float defaultValue) {
        Number number = toNumber(value);
        return number != null ? Float.valueOf(number.floatValue()) : defaultValue;
    }

    public Integer toIntegerOrNull(Object value) {
        return toIntegerOrNull(value, null);
    }

    public Integer toIntegerOrNull(Object value, Integer defaultValue) {
        Number number = toNumber(value);
        return number != null ? Integer.valueOf(number.intValue()) : defaultValue;
    }

    public String toStringOrNull(Object value, String defaultValue) {
        return value != null ? String.valueOf(value) : defaultValue;
    }

    /**
     * The value as it is, or the default when it is null.
     */
    public Object toOrNull(Object value, Object defaultValue) throws Exception {
        return value != null ? value : defaultValue;
    }
}
