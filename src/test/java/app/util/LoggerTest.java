package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Stands in for the device's getprop: only the ad log tag is switched on.
     */
    private static void fakeGetprop() throws Exception {
        File script = File.createTempFile("getprop", ".sh");
        Files.writeString(script.toPath(), "#!/bin/sh\n[ \"$1\" = \"debug.nf.ad\" ] && echo VERBOSE\nexit 0\n");
        assertTrue(script.setExecutable(true));
        Field path = SystemProperty.class.getDeclaredField("getpropPath");
        path.setAccessible(true);
        path.set(null, script.getAbsolutePath());
    }

    @Test
    public void aLogcatSwitchFromTheConfigTurnsItsTaggedOutputOn() throws Exception {
        fakeGetprop();
        assertEquals("debug.nf.ad", Logger.adLogTag);
        assertTrue(Logger.isAdLogEnabled());
        assertFalse(Logger.isDataLogEnabled());

        Logger.setEnabled(false);
        assertFalse(Logger.isEnabledFor(Logger.adLogTag));
        Logger.debugThree("nf_max", "hidden ", "line");
        Logger.setEnabled(true);
        assertTrue(Logger.isEnabledFor(Logger.adLogTag));
        Logger.debugThree("nf_max", "shown ", "line");

        assertTrue(ShadowLog.getLogsForTag("nf_max").stream().noneMatch(l -> l.msg.equals("hidden line")));
        assertTrue(ShadowLog.getLogsForTag("nf_max").stream().anyMatch(l -> l.msg.equals("shown line")));
    }
}
