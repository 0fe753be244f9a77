package j1;

import androidx.media3.common.TrackGroup;

import java.util.Collections;
import java.util.List;

/** Stand-in for media3's TrackSelectionOverride: a = the track group, b = the indices of its tracks chosen. */
public final class o1_2 {
    public final TrackGroup a;
    public final List<Integer> b;

    public o1_2(TrackGroup group, int trackIndex) {
        this(group, Collections.singletonList(trackIndex));
    }

    public o1_2(TrackGroup group, List<Integer> trackIndices) {
        this.a = group;
        // Neither copied nor range-checked here, unlike media3, which does both.
        this.b = Collections.unmodifiableList(trackIndices);
    }

    public int getType() {
        return a.c;
    }
}
