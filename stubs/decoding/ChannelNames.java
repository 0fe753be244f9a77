package decoding;

import java.util.ArrayList;

import subtitles.ParsedSubtitle;
import subtitles.SampleParser;

/** Stand-in for the media engine's renamed subtitle-parser helper: a whole sample parsed into one subtitle. */
public final class ChannelNames {
    private ChannelNames() {
    }

    public static ParsedSubtitle decode(SampleParser parser, byte[] bytes, int offset, int length) {
        ArrayList cues = new ArrayList();
        parser.parseWebvttSample(bytes, offset, length, null, cues::add);
        return new ParsedSubtitle(cues);
    }
}
