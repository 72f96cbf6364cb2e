/*
 * Feeds raw ICY metadata bytes to IcyMetadataDecoder and checks the IcyInfo it returns.
 * StreamTitle and StreamUrl fill title and url, rawMetadata keeps the whole input, keys match
 * without regard to case, and text that is not valid UTF-8 is decoded as ISO-8859-1.
 */
package app.icy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class IcyMetadataDecoderTest {

    /**
     * Wraps the bytes in a MetadataInputBuffer, decodes them, and requires exactly one entry,
     * which must be an IcyInfo.
     */
    private static IcyInfo decode(byte[] bytes) {
        MetadataInputBuffer inputBuffer = new MetadataInputBuffer();
        inputBuffer.data = ByteBuffer.wrap(bytes);
        Metadata metadata = new IcyMetadataDecoder().decode(inputBuffer);
        assertEquals(1, metadata.length());
        return (IcyInfo) metadata.get(0);
    }

    @Test
    public void streamTitleAndUrlBecomeTheIcyInfo() {
        byte[] bytes = "StreamTitle='Crush Theme';StreamUrl='https://radio.example/now';".getBytes(StandardCharsets.UTF_8);
        IcyInfo info = decode(bytes);
        assertEquals("Crush Theme", info.title);
        assertEquals("https://radio.example/now", info.url);
        // rawMetadata holds all input bytes, so its length equals the input's length.
        assertEquals(bytes.length, info.rawMetadata.length);
    }

    @Test
    public void keysAreMatchedWithoutCaseAndLatin1IsTheFallback() {
        // The key is lowercase, and é is encoded as a single ISO-8859-1 byte that is not valid
        // UTF-8 on its own, so the title only comes out right through the fallback.
        byte[] bytes = "streamtitle='Caf\u00e9';Other='x';".getBytes(StandardCharsets.ISO_8859_1);
        IcyInfo info = decode(bytes);
        assertEquals("Caf\u00e9", info.title);
        // There is no StreamUrl key, so url stays null, and the unknown key Other is ignored.
        assertNull(info.url);
    }
}
