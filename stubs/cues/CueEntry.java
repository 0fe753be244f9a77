package cues;

import lists.CueList;

/** Stand-in for media3's renamed CuesWithTiming as a timeline keeps it: cues, start and end (-9223372036854775807 when open). */
public class CueEntry {
    public final CueList cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public CueEntry(CueList cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
