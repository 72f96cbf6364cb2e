/*
 * Declares a byte sink with an in-memory buffer whose write methods return a sink so calls can be
 * chained, and which can also act as an NIO writable channel.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer getBuffer();

    BufferedSink emit();

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeByte(int b);

    BufferedSink write(ByteString byteString);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeHexadecimalUnsignedLong(long value);

    BufferedSink writeInt(int i);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);

    @Override
    void flush();

    Buffer buffer();
}
