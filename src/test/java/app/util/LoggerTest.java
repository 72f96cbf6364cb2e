/*
 * Checks that switching on a debug property activates Logger's ad tag, and that the global on/off
 * switch decides whether debugThree output reaches logcat.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import testing.Getprop;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void aLogcatSwitchFromTheConfigTurnsItsTaggedOutputOn() throws Exception {
        // Only the ad switch is turned on, so the data log stays off.
        Getprop.switchOn("debug.nf.ad");
        assertEquals("debug.nf.ad", Logger.adLogTag);
        assertTrue(Logger.isAdLogEnabled());
        assertFalse(Logger.isDataLogEnabled());

        Logger.setEnabled(false);
        assertFalse(Logger.isEnabledFor(Logger.adLogTag));
        // debugThree joins its last two arguments into one message, so "hidden " and "line" become
        // "hidden line"; that message must be dropped while logging is off.
        Logger.debugThree("nf_max", "hidden ", "line");
        Logger.setEnabled(true);
        assertTrue(Logger.isEnabledFor(Logger.adLogTag));
        Logger.debugThree("nf_max", "shown ", "line");

        // ShadowLog keeps what was logged, by tag, so both outcomes can be checked afterwards.
        assertTrue(ShadowLog.getLogsForTag("nf_max").stream().noneMatch(l -> l.msg.equals("hidden line")));
        assertTrue(ShadowLog.getLogsForTag("nf_max").stream().anyMatch(l -> l.msg.equals("shown line")));
    }
}
