package l1;

import java.util.List;

/** Stand-in for media3's CueGroup: a = the cues shown at one time, b = their presentation time in microseconds. */
public final class c_2 {
    public final List a;
    public final long b;

    public c_2(List cues, long presentationTimeUs) {
        // The list is stored as given and not copied, whereas media3's CueGroup copies it into an
        // ImmutableList.
        this.a = cues;
        this.b = presentationTimeUs;
    }
}
