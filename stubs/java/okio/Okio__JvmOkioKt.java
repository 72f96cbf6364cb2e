/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold: sources and sinks over streams, files and
 * sockets.
 */
package okio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;

public final class Okio__JvmOkioKt {
    private Okio__JvmOkioKt() {
    }

    private static final class StreamSink implements Sink {
        private final OutputStream out;

        StreamSink(OutputStream out) {
            this.out = out;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            out.write(source.readByteArray(byteCount));
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }

    private static final class StreamSource implements Source {
        private final InputStream in;

        StreamSource(InputStream in) {
            this.in = in;
        }

        @Override
        public long read(Buffer sink, long byteCount) {
            byte[] chunk = new byte[(int) Math.min(byteCount, 8192)];
            try {
                int read = in.read(chunk);
                if (read > 0) {
                    sink.write(chunk, 0, read);
                }
                return read;
            } catch (IOException e) {
                // An IOException from the stream comes out as UncheckedIOException here; okio's
                // stream source lets the IOException itself through.
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }

        @Override
        public void close() throws IOException {
            in.close();
        }
    }

    public static Sink appendingSink(File file) throws FileNotFoundException {
        return sink(new FileOutputStream(file, true));
    }

    /**
     * True for the AssertionError some Android versions throw from Socket.getsockname.
     */
    public static boolean isAndroidGetsocknameError(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }

    public static Sink sink(File file, boolean append) {
        try {
            return sink(new FileOutputStream(file, append));
        } catch (FileNotFoundException e) {
            // okio throws FileNotFoundException itself here; this stub and source(File) wrap it in
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }

    public static Sink sink(OutputStream out) {
        return new StreamSink(out);
    }

    /**
     * Socket sinks and sources here use Timeout.NONE, where okio's close the socket when their
     * timeout runs out.
     */
    public static Sink sink(Socket socket) throws IOException {
        return sink(socket.getOutputStream());
    }

    /**
     * sink with its defaults: bit 2 of mask leaves append out (false).
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) {
        return sink(file, (mask & 2) == 0 && append);
    }

    public static Source source(File file) {
        try {
            return source(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Source source(InputStream in) {
        return new StreamSource(in);
    }

    public static Source source(Socket socket) throws IOException {
        return source(socket.getInputStream());
    }
}
