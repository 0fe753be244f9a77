package media.source;

import androidx.media3.common.TrackGroup;

/** Stand-in for ExoPlayer's TrackGroupArray: the track groups of a period or of a renderer. */
public final class TrackGroupArray {

    /** The groups; a = how many there are, a(i) the i-th. */
    private final TrackGroup[] groups;
    public final int a;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public TrackGroup a(int index) {
        return groups[index];
    }

    /** The index of group, -1 when it is not one of these. */
    public int indexOf(TrackGroup group) {
        for (int i = 0; i < a; i++) {
            if (groups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
