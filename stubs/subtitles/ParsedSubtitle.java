package subtitles;

import java.util.List;

/** Stand-in for the media engine's renamed legacy Subtitle: the timed cues a parser produced. */
public class ParsedSubtitle {
    public final List cues;

    public ParsedSubtitle(List cues) {
        this.cues = cues;
    }
}
