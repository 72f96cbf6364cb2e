/*
 * Exercises the static DataConverters and DataRetrievers helpers. They read loosely typed values
 * through a DataConverter or a key-value DataRetriever, and fall back to a given default or null
 * when a value is missing or can't be converted.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.bidmachine.utils.data.DataConverter;
import io.bidmachine.utils.data.DataRetriever;

import org.junit.Test;

import java.util.Map;

public class DataHelpersTest {

    @Test
    public void convertersFallBackToTheGivenDefaultsAndNull() throws Exception {
        DataConverter converter = new DataConverter();
        assertTrue(DataConverters.toBoolean(converter, "true", false));
        // "maybe" is not a boolean, so the default true comes back; the line above shows that a
        // parsable value wins over the default.
        assertTrue(DataConverters.toBoolean(converter, "maybe", true));
        assertEquals(2.5, DataConverters.toDouble(converter, "2.5", 0), 0);
        // A double is truncated toward zero: 7.9 gives 7.
        assertEquals(7, DataConverters.toInt(converter, 7.9, 0));
        assertEquals(1.5f, DataConverters.toFloat(converter, null, 1.5f), 0);
        assertNull(DataConverters.toIntegerOrNull(converter, "seven"));
        assertEquals("3", DataConverters.toStringOrNull(converter, 3));
        assertNull(DataConverters.toObjectOrNull(converter, null));
    }

    @Test
    public void retrieversReadByKeyWithTheirDefaults() {
        // Values are stored as mixed strings and numbers and converted on read, so "1" reads as
        // true and "12" reads as 12.
        DataRetriever values = new DataRetriever(Map.of("music", "1", "volume", 0.8, "name", "Crush", "level", "12"));
        assertTrue(DataRetrievers.getBoolean(values, "music"));
        assertFalse(DataRetrievers.getBoolean(values, "missing"));
        assertNull(DataRetrievers.getBooleanOrNull(values, "missing"));
        assertEquals(0.8, DataRetrievers.getDouble(values, "volume"), 0);
        assertEquals(12, DataRetrievers.getInteger(values, "level"));
        // "Crush" can't become an integer, so getInteger yields 0 instead of failing.
        assertEquals(0, DataRetrievers.getInteger(values, "name"));
        assertEquals("Crush", DataRetrievers.getStringOrNull(values, "name"));
        assertEquals(13, DataRetrievers.getMapped(values, "level", -1, v -> Integer.parseInt((String) v) + 1));
        // getMapped returns the default -1 when the mapper throws, here a NumberFormatException
        // from parsing "Crush". For "12" the mapper gives 12 + 1 = 13.
        assertEquals(-1, DataRetrievers.getMapped(values, "name", -1, v -> Integer.parseInt((String) v)));
        // A checked exception thrown by the mapper is swallowed and becomes null.
        assertNull(DataRetrievers.getOrNullSafely(values, "name", v -> { throw new Exception("no"); }));
    }
}
