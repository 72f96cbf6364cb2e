/*
 * Checks that ByteStreamHelper.toByteArray keeps reading until the stream ends, even when each
 * read returns only part of what was asked for, and that an empty stream gives an empty array.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteStreamHelperTest {

    @Test
    public void aStreamThatArrivesInPiecesIsReadWhole() throws IOException {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // i * 31 cast to byte wraps around, so the 20000 bytes vary and a misplaced chunk
            // would be caught.
            data[i] = (byte) (i * 31);
        }
        InputStream trickle = new ByteArrayInputStream(data) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read returns at most 700 bytes, so the 20000 bytes come in 28 full reads
                // and a final 400-byte one.
                return super.read(b, off, Math.min(len, 700));
            }
        };
        assertArrayEquals(data, ByteStreamHelper.toByteArray(trickle));
        assertEquals(0, ByteStreamHelper.toByteArray(new ByteArrayInputStream(new byte[0])).length);
    }
}
