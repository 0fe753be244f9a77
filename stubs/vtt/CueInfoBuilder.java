package vtt;

import cues.TextCueBuilder;

/** Stand-in for the media engine's renamed WebVTT cue info builder: the cue's text and the settings read for it. */
public class CueInfoBuilder {
    public CharSequence text;
    public float line = -3.4028235E38F;
    public float position = -3.4028235E38F;
    public float size = 1.0F;

    public TextCueBuilder build() {
        TextCueBuilder builder = new TextCueBuilder();
        builder.text = text;
        builder.line = line;
        builder.position = position;
        builder.size = size;
        return builder;
    }
}
