package lists;

import java.util.Collections;
import java.util.List;

/** Stand-in for the immutable list of cues that media3's subtitle timeline hands out. */
public class CueList {
    public final List cues;

    public CueList(List cues) {
        // Wraps the given list without copying it, so later changes to that list show through,
        // whereas an ImmutableList is a copy.
        this.cues = Collections.unmodifiableList(cues);
    }
}
