/*
 * Declares a byte source backed by a buffer, with readers for numbers, strings, lines and byte
 * arrays and checks such as request and exhausted. It also acts as an NIO readable channel and can
 * be exposed as an InputStream.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    /**
     * require declares EOFException, whereas request reports availability as a boolean.
     */
    void require(long byteCount) throws EOFException;

    Buffer getBuffer();

    long readDecimalLong() throws EOFException;

    int readInt();

    int readIntLe();

    long readHexadecimalUnsignedLong() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    Buffer buffer();

    ByteString readByteString(long byteCount);

    String readUtf8(long byteCount);

    String readUtf8Line();

    byte[] readByteArray(long byteCount);

    boolean exhausted();

    InputStream inputStream();

    int select(Options options);

    String readUtf8LineStrict(long limit);

    boolean rangeEquals(long offset, ByteString bytes);

    byte[] readByteArray();

    String readString(Charset charset);

    boolean request(long byteCount);

    long readAll(Sink sink);

    BufferedSource peek();

    byte readByte();

    void skip(long byteCount);
}
