/*
 * Replaces System.out with a stream into an in-memory buffer, whose println(String) also echoes to
 * the stream it replaced. text() returns everything buffered so far, and close() puts the replaced
 * stream back, so it fits try-with-resources.
 */
package testing;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Collects what the native library stand-in prints (it prints through System.out).
 */
public final class NativeCalls implements AutoCloseable {
    private final PrintStream original = System.out;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public NativeCalls() {
        System.setOut(new PrintStream(buffer, true) {
            @Override
            public void println(String line) {
                super.println(line);
                original.println(line);
            }
        });
    }

    public String text() {
        return buffer.toString();
    }

    @Override
    public void close() {
        System.setOut(original);
    }
}
