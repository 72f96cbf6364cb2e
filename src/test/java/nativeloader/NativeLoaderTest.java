/*
 * Checks the native-library lookup for the running machine, plus the ProcessRunner and StringUtils
 * helpers.
 */
package nativeloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class NativeLoaderTest {

    @Test
    public void theLibraryNameAndResourcePathForThisMachine() {
        assertEquals(System.mapLibraryName("sqlitejdbc"), NativeLoader.getNativeLibraryName());
        // The expected path maps the JVM's amd64 to x86_64 and assumes a Linux host.
        String arch = System.getProperty("os.arch").equals("amd64") ? "x86_64" : System.getProperty("os.arch");
        assertEquals("/org/sqlite/native/Linux/" + arch, NativeLoader.getNativeResourcePath());
        assertTrue(NativeLoader.resourceExists(NativeLoader.getNativeResourcePath(), NativeLoader.getNativeLibraryName()));
    }

    @Test(timeout = 20_000)
    public void aCommandsOutputAndJoinedText() throws Exception {
        assertEquals("crush saga\n", new ProcessRunner().runCommand("echo crush saga"));
        // 200,000 bytes is more than a pipe buffer holds, so this checks that the output is read
        // in full. The timeout turns a hang into a failure.
        assertEquals("output past the pipe's buffer", 200_000, new ProcessRunner().runCommand("head -c 200000 /dev/zero").length());
        assertEquals("a, b, c", StringUtils.join(List.of("a", "b", "c"), ", "));
    }
}
