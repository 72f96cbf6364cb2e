/*
 * Checks that a TrackGroupArray survives conversion to a Bundle and back through CREATOR. The
 * result is a new but equal instance, with the groups in their original order and their format
 * fields intact.
 */
package media.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.google.android.exoplayer2.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackGroupArrayTest {

    @Test
    public void theGroupsSurviveABundleRoundTripInOrder() {
        TrackGroup video = new TrackGroup("video", new Format.Builder().setId("v1").setWidth(720).setHeight(1280).build());
        TrackGroup audio = new TrackGroup("audio", new Format.Builder().setId("a1").setSampleRate(44100).build());
        TrackGroupArray array = new TrackGroupArray(video, audio);

        TrackGroupArray restored = TrackGroupArray.CREATOR.fromBundle(array.toBundle());
        assertNotSame(array, restored);
        assertEquals(array, restored);
        assertEquals(1, restored.indexOf(audio));
        assertEquals(720, restored.getTrackGroup(0).getFormat(0).width);
        // indexOf gives -1 for a group that is not in the array.
        assertEquals(-1, restored.indexOf(new TrackGroup("text")));
        // A Bundle holding no stored groups restores as EMPTY.
        assertEquals(TrackGroupArray.EMPTY, TrackGroupArray.CREATOR.fromBundle(new android.os.Bundle()));
    }
}
