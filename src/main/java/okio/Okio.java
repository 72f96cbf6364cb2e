package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static entry points. Each one only delegates to m0_2 or n0_2.
 */
public abstract class Okio {
    /**
     * Fails with FileNotFoundException if the file cannot be opened.
     */
    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return m0_2.b(file);
    }

    public static final Sink sink(OutputStream outputStream) {
        return m0_2.e(outputStream);
    }

    public static final Source source(InputStream inputStream) {
        return m0_2.i(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return m0_2.j(socket);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return m0_2.c(assertionError);
    }

    public static final Sink sink(File file, boolean append) {
        return m0_2.d(file, append);
    }

    /**
     * Bridge for default arguments. mask and marker are passed unchanged to m0_2.g.
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) {
        return m0_2.g(file, append, mask, marker);
    }

    public static final Sink sink(Socket socket) throws IOException {
        return m0_2.f(socket);
    }

    public static final Source source(File file) {
        return m0_2.h(file);
    }

    /**
     * Reads go through the returned wrapper. The wrapped source should not be read directly
     * afterwards.
     */
    public static final BufferedSource buffer(Source source) {
        return n0_2.c(source);
    }

    public static final BufferedSink buffer(Sink sink) {
        return n0_2.b(sink);
    }

    /**
     * The returned sink discards every byte written to it.
     */
    public static final Sink blackhole() {
        return n0_2.a();
    }
}
