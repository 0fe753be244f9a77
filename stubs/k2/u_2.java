package k2;

import media.source.TrackGroupArray;
import androidx.media3.common.TrackGroup;

/** Stand-in for media3's MappingTrackSelector.MappedTrackInfo: a = renderer count, b = their track types, c = the groups mapped to each. */
public final class u_2 {
    public final int a;
    public final int[] b;
    public final TrackGroupArray[] c;

    public u_2(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
        this.a = rendererTrackTypes.length;
        this.b = rendererTrackTypes;
        this.c = rendererTrackGroups;
    }

    /** Maps each group of a period to the first renderer of its track type; groups of other types are left out. */
    public static u_2 map(TrackGroupArray periodGroups, int[] rendererTrackTypes) {
        TrackGroupArray[] mapped = new TrackGroupArray[rendererTrackTypes.length];
        for (int r = 0; r < rendererTrackTypes.length; r++) {
            java.util.ArrayList<TrackGroup> groups = new java.util.ArrayList<>();
            for (int g = 0; g < periodGroups.a; g++) {
                // Every renderer of a matching type gets the group, unlike media3, which maps each
                // group to one renderer chosen by format support.
                if (periodGroups.a(g).c == rendererTrackTypes[r]) {
                    groups.add(periodGroups.a(g));
                }
            }
            mapped[r] = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        }
        return new u_2(rendererTrackTypes, mapped);
    }
}
