/*
 * Checks that SpUtils stores each value type and reads it back from the app's SharedPreferences
 * file. Also checks that the default variants return the given fallback for a missing key.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void valuesRoundTripInTheConfiguredFile() {
        SpUtils.putString("FirebaseToken", "token-1");
        SpUtils.putInt("Ad_int_main", 3);
        SpUtils.putLong("PlayTime", 90_000L);
        SpUtils.putBoolean("LocationAccept", true);
        SpUtils.putFloat("TotalAdRevenue", 0.5f);

        assertEquals("token-1", SpUtils.getString("FirebaseToken"));
        assertEquals(3, SpUtils.getInt("Ad_int_main"));
        assertEquals(90_000L, (long) SpUtils.getLong("PlayTime"));
        assertTrue(SpUtils.getBoolean("LocationAccept"));
        // A zero delta asks for an exact float match, which 0.5 can meet because it is exactly
        // representable.
        assertEquals(0.5f, SpUtils.getFloat("TotalAdRevenue"), 0f);
        assertEquals("fallback", SpUtils.getStringOrDefault("missing", "fallback"));
        assertEquals(7, SpUtils.getIntOrDefault("missing", 7));

        // Reading the file directly proves that SpUtils writes to the private preferences file
        // with this name.
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("crush_saga_settings", Context.MODE_PRIVATE);
        assertEquals("token-1", file.getString("FirebaseToken", null));
    }
}
