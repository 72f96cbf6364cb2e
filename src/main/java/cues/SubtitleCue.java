package cues;

/**
 * One piece of subtitle text.
 */
public class SubtitleCue {
    /**
     * Shows nothing; a timeline uses it to end the cue before it.
     */
    public static final SubtitleCue EMPTY = new SubtitleCue("");

    public final CharSequence text;

    public SubtitleCue(CharSequence text) {
        this.text = text;
    }
}
