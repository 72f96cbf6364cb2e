/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold, under the name they use: sources and sinks over streams, files and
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

public final class m0_2 {
    private m0_2() {
    }

    private static final class StreamSink implements Sink {
        private final OutputStream out;

        StreamSink(OutputStream out) {
            this.out = out;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            out.write(source.O(byteCount));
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

    public static Sink b(File file) throws FileNotFoundException {
        return e(new FileOutputStream(file, true));
    }

    /**
     * True for the AssertionError some Android versions throw from Socket.getsockname.
     */
    public static boolean c(AssertionError error) {
        return error.getCause() != null && error.getMessage() != null && error.getMessage().contains("getsockname failed");
    }

    public static Sink d(File file, boolean append) {
        try {
            return e(new FileOutputStream(file, append));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Sink e(OutputStream out) {
        return new StreamSink(out);
    }

    public static Sink f(Socket socket) throws IOException {
        return e(socket.getOutputStream());
    }

    /**
     * d with its defaults: bit 2 of mask leaves append out (false).
     */
    public static Sink g(File file, boolean append, int mask, Object marker) {
        return d(file, (mask & 2) == 0 && append);
    }

    public static Source h(File file) {
        try {
            return i(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Source i(InputStream in) {
        return new StreamSource(in);
    }

    public static Source j(Socket socket) throws IOException {
        return i(socket.getInputStream());
    }
}
