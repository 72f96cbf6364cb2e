/*
 * Turns one raw ICY stream metadata block into an IcyInfo entry by decoding the bytes as text and
 * pulling out the StreamTitle and StreamUrl values. decodeText tries UTF-8 first and falls back to
 * ISO-8859-1, rewinding the buffer after each attempt so decode can still copy the raw bytes.
 * Pairs are found as name='value'; entries, and names are compared case-insensitively.
 */
package app.icy;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends SimpleMetadataDecoder {

    /**
     * Groups are lazy and DOTALL lets values span lines: in "StreamTitle='A';StreamUrl='u';" the
     * first match gives StreamTitle and A, stopping at the first quote followed by a semicolon.
     */
    private static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    private final CharsetDecoder primaryDecoder;
    private final CharsetDecoder fallbackDecoder;

    public IcyMetadataDecoder() {
        primaryDecoder = Charsets.UTF_8.newDecoder();
        fallbackDecoder = Charsets.ISO_8859_1.newDecoder();
    }

    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        String rawMetadata = decodeText(buffer);
        // Works only because decodeText left the buffer rewound; the raw bytes are kept even when
        // text decoding fails.
        byte[] rawMetadataBytes = new byte[buffer.limit()];
        buffer.get(rawMetadataBytes);

        if (rawMetadata == null) {
            // Cannot parse.
            return new Metadata(new IcyInfo(rawMetadataBytes, null, null));
        }

        String title = null;
        String url = null;
        Matcher matcher = ICY_PATTERN.matcher(rawMetadata);
        int matchFrom = 0;
        while (matcher.find(matchFrom)) {
            String name = matcher.group(1);
            String value = matcher.group(2);
            if (name != null) {
                switch (Ascii.toLowerCase(name)) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        url = value;
                        break;
                    default:
                        // Do nothing.
                        break;
                }
            }
            // The next search starts after this match; when a name repeats, the last value wins.
            matchFrom = matcher.end();
        }
        return new Metadata(new IcyInfo(rawMetadataBytes, title, url));
    }

    @Nullable
    private String decodeText(ByteBuffer buffer) {
        try {
            return primaryDecoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // Fall through.
        } finally {
            // Resetting lets the decoder be reused for the next block, and the rewind undoes the
            // position moved by the failed decode.
            primaryDecoder.reset();
            ((Buffer) buffer).rewind();
        }
        try {
            return fallbackDecoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            return null;
        } finally {
            fallbackDecoder.reset();
            ((Buffer) buffer).rewind();
        }
    }
}
