/*
 * Stand-in for ExoPlayer's metadata input buffer under its renamed name: the sample a metadata
 * decoder is given (its bytes reach the decoder as a ByteBuffer).
 */
package o9;

public class d_2 {
}
