package cues;

/** Stand-in for the media engine's renamed Cue: its text and where it is placed. */
public class TextCue {
    public final CharSequence text;
    public final float line;
    public final float position;
    public final float size;

    public TextCue(CharSequence text, float line, float position, float size) {
        this.text = text;
        this.line = line;
        this.position = position;
        this.size = size;
    }
}
