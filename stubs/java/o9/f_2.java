/*
 * Stand-in for ExoPlayer's simple metadata decoder base under its renamed name: a subclass
 * decodes the bytes of one metadata sample.
 */
package o9;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

public abstract class f_2 {
    /**
     * The metadata in the input buffer's data.
     */
    public final Metadata decode(d_2 inputBuffer) {
        return b(inputBuffer, inputBuffer.data);
    }

    /**
     * The metadata in buffer, read from position 0 to its limit, or null.
     */
    protected abstract Metadata b(d_2 inputBuffer, ByteBuffer buffer);
}
