/*
 * Checks Okio reading and writing. Buffered sources split lines and read text and numbers, and
 * buffered sinks reach the file only once closed.
 */
package okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class OkioTest {

    @Test
    public void aBufferedSourceReadsTheStreamAsText() throws IOException {
        byte[] text = "level 1\r\nlevel 2\nend".getBytes(StandardCharsets.UTF_8);
        BufferedSource source = Okio.buffer(Okio.source(new ByteArrayInputStream(text)));
        // readUtf8Line drops both CRLF and LF endings. The last line has no ending, so readString
        // takes it, and after that readUtf8Line returns null.
        assertEquals("level 1", source.readUtf8Line());
        assertEquals("level 2", source.readUtf8Line());
        assertEquals("end", source.readString(StandardCharsets.UTF_8));
        assertTrue(source.exhausted());
        assertNull(source.readUtf8Line());
    }

    @Test
    public void whatASinkWritesToAFileReadsBack() throws IOException {
        File file = File.createTempFile("okio", ".bin");
        file.deleteOnExit();
        BufferedSink sink = Okio.buffer(Okio.sink(file, false));
        sink.writeUtf8("score ").writeDecimalLong(-1200).writeByte(' ').writeInt(0xCAFEBABE).writeShort(7);
        // Nothing reaches the file until close flushes the buffer.
        assertEquals(0, file.length());
        sink.close();

        BufferedSource source = Okio.buffer(Okio.source(file));
        assertEquals("score ", source.readUtf8(6));
        assertEquals(-1200, source.readDecimalLong());
        assertEquals(' ', source.readByte());
        assertEquals(0xCAFEBABE, source.readInt());
        assertEquals(7, source.readShort());
        assertTrue(source.exhausted());

        Okio.buffer(Okio.appendingSink(file)).writeUtf8("!").close();
        // The file holds 6 text bytes, 5 ASCII bytes for -1200, one space, a 4-byte int, a 2-byte
        // short and the appended "!": 19 bytes in all.
        assertEquals(6 + 5 + 1 + 4 + 2 + 1, file.length());
    }
}
