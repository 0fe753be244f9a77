package cues;

/** Stand-in for the media engine's renamed Cue.Builder. */
public class TextCueBuilder {
    public CharSequence text;
    public float line = -3.4028235E38F;
    public float position = -3.4028235E38F;
    public float size = -3.4028235E38F;

    public TextCue build() {
        return new TextCue(text, line, position, size);
    }
}
