package media.source;

/** Stand-in for ExoPlayer's TrackGroupArray: the track groups of a period or of a renderer. */
public final class TrackGroupArray {

    /** The groups; a = how many there are, a(i) the i-th. */
    private final j1.n1_2[] groups;
    public final int a;

    public TrackGroupArray(j1.n1_2... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public j1.n1_2 a(int index) {
        return groups[index];
    }

    /** The index of group, -1 when it is not one of these. */
    public int indexOf(j1.n1_2 group) {
        for (int i = 0; i < a; i++) {
            if (groups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
