package media.source;

import grouping.MediaGroup;

/** Stand-in for media3's TrackGroupArray. */
public class MediaGroupArray {
    public final int length;
    private final MediaGroup[] groups;

    public MediaGroupArray(MediaGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public MediaGroup get(int index) {
        return groups[index];
    }
}
