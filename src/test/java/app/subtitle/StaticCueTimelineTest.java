/*
 * Checks StaticCueTimeline, which pairs each cue with a time and answers which cue shows at a
 * given moment and which event comes next.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cues.SubtitleCue;

@RunWith(RobolectricTestRunner.class)
public class StaticCueTimelineTest {

    @Test
    public void theCueAtATimeAndTheNextEvent() {
        SubtitleCue hello = new SubtitleCue("Hello");
        SubtitleCue bye = new SubtitleCue("Bye");
        StaticCueTimeline timeline = new StaticCueTimeline(
                new SubtitleCue[] {hello, SubtitleCue.EMPTY, bye}, new long[] {1_000, 2_000, 3_000});

        // Before the first time no cue shows. Each cue lasts from its own time until just before
        // the next one, so 1999 still gives hello and the EMPTY cue at 2000 shows nothing. bye,
        // the last cue, has no end, so 9000 still gives bye.
        assertTrue(timeline.getCues(500).isEmpty());
        assertEquals(List.of(hello), timeline.getCues(1_000));
        assertEquals(List.of(hello), timeline.getCues(1_999));
        assertTrue(timeline.getCues(2_500).isEmpty());
        assertEquals(List.of(bye), timeline.getCues(9_000));

        // The next event index is the first time strictly after the given one. For example, 0
        // gives index 0 and 1000 gives index 1, while from 3000 on no event remains, so the result
        // is -1.
        assertEquals(0, timeline.getNextEventTimeIndex(0));
        assertEquals(1, timeline.getNextEventTimeIndex(1_000));
        assertEquals(-1, timeline.getNextEventTimeIndex(3_000));
        assertEquals(3, timeline.getEventTimeCount());
        assertEquals(2_000, timeline.getEventTime(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEventIndexOutsideTheTimelineIsRefused() {
        // A timeline with one event accepts only index 0.
        new StaticCueTimeline(new SubtitleCue[] {SubtitleCue.EMPTY}, new long[] {0}).getEventTime(1);
    }
}
