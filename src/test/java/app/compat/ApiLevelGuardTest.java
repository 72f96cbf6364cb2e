/*
 * Checks that ApiLevelGuard returns a ModernImplementation at the API level Robolectric runs this
 * test at.
 */
package app.compat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import modern.ModernImplementation;

@RunWith(RobolectricTestRunner.class)
public class ApiLevelGuardTest {

    @Test
    public void api35GetsTheModernImplementation() {
        assertTrue(new ApiLevelGuard().createImplementation() instanceof ModernImplementation);
    }
}
