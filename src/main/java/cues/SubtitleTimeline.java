package cues;

import java.util.List;

/**
 * Subtitle cues over time: the cues shown at a time and the times at which they change.
 */
public interface SubtitleTimeline {
    List getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    /**
     * The index of the first event time after timeUs, or -1 when there is none.
     */
    int getNextEventTimeIndex(long timeUs);
}
