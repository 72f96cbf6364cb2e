/*
 * Gathers factory functions that build okio sources and sinks over files, streams and sockets,
 * plus wrappers that add buffering. A caller first gets a raw Source or Sink here. It then passes
 * that to buffer to get a BufferedSource or BufferedSink with the richer read and write methods.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Static entry points. Each one only delegates to Okio__JvmOkioKt or Okio__OkioKt.
 */
public abstract class Okio {
    public static final Sink appendingSink(File file) throws FileNotFoundException {
        return Okio__JvmOkioKt.appendingSink(file);
    }

    public static final Sink sink(OutputStream outputStream) {
        return Okio__JvmOkioKt.sink(outputStream);
    }

    public static final Source source(InputStream inputStream) {
        return Okio__JvmOkioKt.source(inputStream);
    }

    /**
     * The socket variants declare IOException, unlike the stream variants.
     */
    public static final Source source(Socket socket) throws IOException {
        return Okio__JvmOkioKt.source(socket);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return Okio__JvmOkioKt.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink sink(File file, boolean append) {
        return Okio__JvmOkioKt.sink(file, append);
    }

    /**
     * Bridge for default arguments. mask and marker are passed unchanged to Okio__JvmOkioKt.sink$default.
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) {
        return Okio__JvmOkioKt.sink$default(file, append, mask, marker);
    }

    public static final Sink sink(Socket socket) throws IOException {
        return Okio__JvmOkioKt.sink(socket);
    }

    public static final Source source(File file) {
        return Okio__JvmOkioKt.source(file);
    }

    /**
     * Buffering lets small reads be served from memory instead of each one hitting the underlying
     * source.
     */
    public static final BufferedSource buffer(Source source) {
        return Okio__OkioKt.buffer(source);
    }

    public static final BufferedSink buffer(Sink sink) {
        return Okio__OkioKt.buffer(sink);
    }

    /**
     * Returns a sink not tied to any file, stream or socket.
     */
    public static final Sink blackhole() {
        return Okio__OkioKt.blackhole();
    }
}
