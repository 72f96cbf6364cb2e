/*
 * Makes a shell script that prints VERBOSE when its first argument equals one of the given tags
 * and otherwise prints nothing and exits 0, then uses reflection to set SystemProperty's private
 * static getpropPath field to the script's path.
 */
package testing;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import app.util.SystemProperty;

/**
 * Stands in for the device's getprop: the given log switches answer VERBOSE, all others nothing.
 */
public final class Getprop {
    private Getprop() {
    }

    public static void switchOn(String... tags) throws Exception {
        StringBuilder script = new StringBuilder("#!/bin/sh\n");
        for (String tag : tags) {
            script.append("[ \"$1\" = \"").append(tag).append("\" ] && echo VERBOSE\n");
        }
        File file = File.createTempFile("getprop", ".sh");
        file.deleteOnExit();
        Files.writeString(file.toPath(), script.append("exit 0\n").toString());
        // The script is of no use unless it can be executed, so the test stops here if that fails.
        assertTrue(file.setExecutable(true));
        Field path = SystemProperty.class.getDeclaredField("getpropPath");
        path.setAccessible(true);
        path.set(null, file.getAbsolutePath());
    }
}
