package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Extending ReadableByteChannel lets this source be passed wherever an NIO channel is expected.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    /**
     * Throws EOFException if the source ends before byteCount bytes are available.
     */
    void require(long byteCount) throws EOFException;

    Buffer I();

    long F() throws EOFException;

    int readInt();

    int R();

    long G0() throws EOFException;

    long Z() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    Buffer z();

    ByteString C(long byteCount);

    String J(long byteCount);

    String N();

    byte[] O(long byteCount);

    boolean Q();

    InputStream S();

    int T0(Options options);

    String d0(long limit);

    boolean e(long offset, ByteString bytes);

    byte[] e0();

    String h0(Charset charset);

    boolean k(long byteCount);

    long m0(Sink sink);

    /**
     * The returned source reads ahead without consuming bytes from this one.
     */
    BufferedSource peek();

    byte readByte();

    void skip(long byteCount);
}
