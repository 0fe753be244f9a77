package subtitle;

import cues.CueEntry;
import lists.CueList;

/** Stand-in for media3's renamed CuesResolver: timed cue entries merged into a timeline. */
public interface CueTimeline {
    boolean addEntry(CueEntry entry, long currentPositionUs);

    CueList getCues(long timeUs);

    long getPrecedingTime(long timeUs);

    long findCueTime(long timeUs);

    void removeBefore(long timeUs);

    void clear();
}
