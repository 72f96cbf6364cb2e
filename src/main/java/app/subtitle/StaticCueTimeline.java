/*
 * Subtitle timeline in which cues[i] becomes current at cueTimes[i] and stays current until the
 * next time. getCues runs a floor binary search and returns that single cue, or an empty list
 * before the first time or when the cue is SubtitleCue.EMPTY. The arrays are used as given, so
 * cueTimes must be sorted ascending and cues must be at least as long.
 */
package app.subtitle;

import mediautil.ArraySearch;
import util.Assertions;

import java.util.Collections;
import java.util.List;

import cues.SubtitleCue;
import cues.SubtitleTimeline;

final class StaticCueTimeline implements SubtitleTimeline {

    private final SubtitleCue[] cues;

    private final long[] cueTimes;

    public StaticCueTimeline(SubtitleCue[] cues, long[] cueTimes) {
        this.cues = cues;
        this.cueTimes = cueTimes;
    }

    @Override
    public List getCues(long timeUs) {
        // Index of the last cue time at or before timeUs, or -1 if there is none
        int index = ArraySearch.binarySearchFloor(cueTimes, timeUs, true, false);
        return (index == -1 || cues[index] == SubtitleCue.EMPTY) ? Collections.emptyList() : Collections.singletonList(cues[index]);
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < cueTimes.length);
        return cueTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return cueTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int indexOfIgnoreCase = ArraySearch.binarySearchCeil(cueTimes, timeUs, false, false);
        // An index equal to the length means no event time lies after timeUs.
        if (indexOfIgnoreCase >= cueTimes.length) {
            return -1;
        }
        return indexOfIgnoreCase;
    }

}
