package lists;

import java.util.Collections;

/** Stand-in for the empty immutable cue list. */
public final class EmptyCueList {
    public static final CueList EMPTY = new CueList(Collections.emptyList());

    private EmptyCueList() {
    }
}
