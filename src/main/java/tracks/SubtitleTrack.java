/*
 * Copies the given cues, so later changes to the caller's list do not reach the track.
 */
package tracks;

import java.util.ArrayList;
import java.util.List;

/** The cues of one parsed caption file, in file order. */
public final class SubtitleTrack {
    public final ArrayList cues;

    public SubtitleTrack(List cues) {
        // A null list throws NullPointerException here.
        this.cues = new ArrayList(cues);
    }
}
