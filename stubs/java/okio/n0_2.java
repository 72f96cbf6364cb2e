/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold, under the name they use: buffering over a source or a sink.
 */
package okio;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class n0_2 {
    private n0_2() {
    }

    /**
     * A sink that drops everything written to it.
     */
    public static Sink a() {
        return new Buffer() {
            @Override
            public void write(Buffer source, long byteCount) {
                source.skip(byteCount);
            }
        };
    }

    /**
     * Writes collect in a buffer and go on to the sink on emit, flush and close.
     */
    public static BufferedSink b(Sink sink) {
        return new Buffer() {
            @Override
            public BufferedSink r0() {
                try {
                    if (size() > 0) {
                        sink.write(this, size());
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return this;
            }

            @Override
            public void flush() {
                r0();
                try {
                    sink.flush();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public void close() {
                flush();
                try {
                    sink.close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }

    /**
     * Reads fetch from the source into a buffer as far as they need.
     */
    public static BufferedSource c(Source source) {
        return new Buffer() {
            @Override
            public boolean k(long byteCount) {
                while (size() < byteCount) {
                    if (source.read(this, 8192) == -1) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void close() {
                try {
                    source.close();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
    }
}
