/*
 * Stand-in for the parts of okio (a library of byte sources and sinks) that the okio files of this
 * tree use and do not hold.
 */
package okio;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Bytes in memory that are read from the front and written at the back. Subclasses that stand
 * between a Source or a Sink and their user fetch in request and pass on in emit.
 */
public class Buffer implements BufferedSource, BufferedSink {
    private byte[] bytes = new byte[64];
    private int start;
    private int end;

    public long size() {
        return end - start;
    }

    private void ensureRoom(int count) {
        if (end + count <= bytes.length) {
            return;
        }
        byte[] grown = new byte[Math.max(bytes.length * 2, end - start + count)];
        System.arraycopy(bytes, start, grown, 0, end - start);
        end -= start;
        start = 0;
        bytes = grown;
    }

    private long indexOf(byte b) {
        for (long from = 0; ; ) {
            for (int i = start + (int) from; i < end; i++) {
                if (bytes[i] == b) {
                    return i - start;
                }
            }
            from = size();
            if (!request(from + 1)) {
                return -1;
            }
        }
    }

    // BufferedSource and Source

    @Override
    public boolean request(long byteCount) {
        return size() >= byteCount;
    }

    @Override
    public void require(long byteCount) throws EOFException {
        if (!request(byteCount)) {
            throw new EOFException();
        }
    }

    /**
     * Running short throws IllegalStateException wrapping EOFException here, whereas okio's Buffer
     * throws EOFException itself from readByte, readInt, readByteArray, skip and the like.
     */
    private void requireUnchecked(long byteCount) {
        if (!request(byteCount)) {
            throw new IllegalStateException(new EOFException());
        }
    }

    @Override
    public Buffer getBuffer() {
        return this;
    }

    @Override
    public Buffer buffer() {
        return this;
    }

    @Override
    public boolean exhausted() {
        return !request(1);
    }

    @Override
    public byte readByte() {
        requireUnchecked(1);
        return bytes[start++];
    }

    @Override
    public short readShort() throws EOFException {
        require(2);
        return (short) (((readByte() & 0xff) << 8) | (readByte() & 0xff));
    }

    @Override
    public short readShortLe() throws EOFException {
        require(2);
        return (short) ((readByte() & 0xff) | ((readByte() & 0xff) << 8));
    }

    @Override
    public int readInt() {
        requireUnchecked(4);
        return ((readByte() & 0xff) << 24) | ((readByte() & 0xff) << 16) | ((readByte() & 0xff) << 8) | (readByte() & 0xff);
    }

    @Override
    public int readIntLe() {
        return Integer.reverseBytes(readInt());
    }

    @Override
    public long readLong() throws EOFException {
        require(8);
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }

    @Override
    public long readDecimalLong() throws EOFException {
        require(1);
        boolean negative = bytes[start] == '-';
        if (negative) {
            readByte();
        }
        long value = 0;
        int digits = 0;
        // Unlike okio, which throws NumberFormatException for a number too large for a long, extra
        // digits here overflow silently.
        while (request(1) && bytes[start] >= '0' && bytes[start] <= '9') {
            value = value * 10 + (readByte() - '0');
            digits++;
        }
        if (digits == 0) {
            throw new NumberFormatException("Expected a digit");
        }
        return negative ? -value : value;
    }

    @Override
    public long readHexadecimalUnsignedLong() throws EOFException {
        require(1);
        long value = 0;
        int digits = 0;
        // More than 16 hex digits shift the high ones out silently here, where okio throws
        // NumberFormatException.
        while (request(1) && Character.digit(bytes[start], 16) >= 0) {
            value = (value << 4) | Character.digit(readByte(), 16);
            digits++;
        }
        if (digits == 0) {
            throw new NumberFormatException("Expected a hexadecimal digit");
        }
        return value;
    }

    @Override
    public byte[] readByteArray(long byteCount) {
        requireUnchecked(byteCount);
        byte[] result = Arrays.copyOfRange(bytes, start, start + (int) byteCount);
        start += (int) byteCount;
        return result;
    }

    @Override
    public byte[] readByteArray() {
        request(Long.MAX_VALUE);
        return readByteArray(size());
    }

    @Override
    public ByteString readByteString(long byteCount) {
        return new ByteString(readByteArray(byteCount));
    }

    @Override
    public String readUtf8(long byteCount) {
        return new String(readByteArray(byteCount), StandardCharsets.UTF_8);
    }

    @Override
    public String readString(Charset charset) {
        return new String(readByteArray(), charset);
    }

    public String readUtf8() {
        return readString(StandardCharsets.UTF_8);
    }

    private String readLine(long newline) {
        String line = readUtf8(newline > 0 && bytes[start + (int) newline - 1] == '\r' ? newline - 1 : newline);
        skip(size() > 0 && bytes[start] == '\r' ? 2 : 1);
        return line;
    }

    @Override
    public String readUtf8Line() {
        long newline = indexOf((byte) '\n');
        if (newline != -1) {
            return readLine(newline);
        }
        return size() == 0 ? null : readUtf8(size());
    }

    @Override
    public String readUtf8LineStrict(long limit) {
        long newline = indexOf((byte) '\n');
        // No newline within limit gives IllegalStateException wrapping EOFException here, not
        // okio's EOFException, and a \r\n whose \n sits one past limit fails here though okio
        // accepts it.
        if (newline == -1 || newline > limit) {
            throw new IllegalStateException(new EOFException("\\n not found: limit=" + limit));
        }
        return readLine(newline);
    }

    @Override
    public boolean rangeEquals(long offset, ByteString bytes) {
        byte[] expected = bytes.toByteArray();
        if (offset < 0 || !request(offset + expected.length)) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            if (this.bytes[start + (int) offset + i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int select(Options options) {
        for (int i = 0; i < options.size(); i++) {
            if (rangeEquals(0, options.get(i))) {
                skip(options.get(i).size());
                return i;
            }
        }
        return -1;
    }

    @Override
    public void skip(long byteCount) {
        requireUnchecked(byteCount);
        start += (int) byteCount;
    }

    @Override
    public long readAll(Sink sink) {
        request(Long.MAX_VALUE);
        long count = size();
        if (count > 0) {
            try {
                sink.write(this, count);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return count;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (!request(1)) {
            return -1;
        }
        long count = Math.min(byteCount, size());
        sink.write(readByteArray(count));
        return count;
    }

    @Override
    public int read(ByteBuffer target) {
        if (!request(1)) {
            return -1;
        }
        int count = (int) Math.min(target.remaining(), size());
        target.put(readByteArray(count));
        return count;
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return request(1) ? readByte() & 0xff : -1;
            }
        };
    }

    @Override
    public BufferedSource peek() {
        Buffer parent = this;
        return new Buffer() {
            private long copied;

            @Override
            public boolean request(long byteCount) {
                while (size() < byteCount) {
                    if (!parent.request(copied + 1)) {
                        return false;
                    }
                    write(parent.bytes, parent.start + (int) copied, (int) (parent.size() - copied));
                    copied = parent.size();
                }
                return true;
            }
        };
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() {
    }

    // BufferedSink and Sink

    @Override
    public Buffer write(byte[] source) {
        return write(source, 0, source.length);
    }

    @Override
    public Buffer write(byte[] source, int offset, int byteCount) {
        ensureRoom(byteCount);
        System.arraycopy(source, offset, bytes, end, byteCount);
        end += byteCount;
        return this;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        write(source.readByteArray(byteCount));
    }

    @Override
    public int write(ByteBuffer source) {
        int count = source.remaining();
        byte[] copy = new byte[count];
        source.get(copy);
        write(copy);
        return count;
    }

    @Override
    public Buffer writeByte(int b) {
        return write(new byte[] {(byte) b});
    }

    @Override
    public Buffer writeShort(int s) {
        return write(new byte[] {(byte) (s >>> 8), (byte) s});
    }

    @Override
    public Buffer writeInt(int i) {
        return write(new byte[] {(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
    }

    @Override
    public Buffer writeUtf8(String string) {
        return write(string.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Buffer write(ByteString byteString) {
        return write(byteString.toByteArray());
    }

    @Override
    public Buffer writeDecimalLong(long value) {
        return writeUtf8(Long.toString(value));
    }

    @Override
    public Buffer writeHexadecimalUnsignedLong(long value) {
        return writeUtf8(Long.toHexString(value));
    }

    @Override
    public BufferedSink emit() {
        return this;
    }

    @Override
    public void flush() {
    }
}
