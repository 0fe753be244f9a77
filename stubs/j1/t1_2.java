package j1;

import androidx.media3.common.TrackGroup;

/** Stand-in for media3's Tracks.Group: a = number of tracks, b = the track group, e = which tracks are selected. */
public final class t1_2 {
    public final int a;
    public final TrackGroup b;
    public final boolean[] e;

    public t1_2(TrackGroup group, boolean[] selected) {
        this.a = group.a;
        this.b = group;
        this.e = selected.clone();
    }

    public int getType() {
        return b.c;
    }

    public boolean isSelected() {
        for (boolean selected : e) {
            if (selected) {
                return true;
            }
        }
        return false;
    }
}
