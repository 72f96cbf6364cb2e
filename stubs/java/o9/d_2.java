/*
 * Stand-in for ExoPlayer's metadata input buffer under its renamed name: the sample a metadata
 * decoder is given, carrying its bytes in data.
 */
package o9;

import java.nio.ByteBuffer;

public class d_2 {
    public ByteBuffer data;
}
