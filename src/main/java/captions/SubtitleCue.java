/*
 * Immutable pair of a start position in milliseconds and cue text; the copy constructor takes both
 * values from another cue.
 */
package captions;

/** One caption cue: where it starts in the media (ms) and its text. */
public final class SubtitleCue {
    public final long position;
    public final String text;

    public SubtitleCue(long position, String text) {
        this.position = position;
        this.text = text;
    }

    public SubtitleCue(SubtitleCue cue) {
        this(cue.position, cue.text);
    }

    public String getText() {
        return text;
    }
}
