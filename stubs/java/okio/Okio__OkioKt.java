/*
 * Stand-in for a part of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold: buffering over a source or a sink.
 */
package okio;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class Okio__OkioKt {
    private Okio__OkioKt() {
    }

    /**
     * A sink that drops everything written to it.
     */
    public static Sink blackhole() {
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
    public static BufferedSink buffer(Sink sink) {
        return new Buffer() {
            @Override
            public BufferedSink emit() {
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
                emit();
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
    public static BufferedSource buffer(Source source) {
        return new Buffer() {
            @Override
            public boolean request(long byteCount) {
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
