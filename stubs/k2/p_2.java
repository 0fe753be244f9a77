package k2;

import j1.k_2;
import androidx.media3.common.TrackGroup;
import j1.o1_2;

import java.util.ArrayList;
import java.util.List;

import media.source.TrackGroupArray;

/**
 * Stand-in for media3's DefaultTrackSelector as a download helper uses it: c sets the parameters,
 * a releases it. A renderer gets the override of its first group that has one; without any, a video
 * or audio renderer gets the highest-bitrate track of its groups and a text renderer nothing.
 */
public final class p_2 {
    private j_2 parameters;
    private boolean released;

    public p_2(j_2 parameters) {
        this.parameters = parameters;
    }

    public void c(j_2 parameters) {
        this.parameters = parameters;
    }

    public void a() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /** The selections per renderer of mapped, each a group and its chosen track indices. */
    public List<o1_2>[] select(u_2 mapped) {
        List<o1_2>[] selections = new List[mapped.a];
        for (int r = 0; r < mapped.a; r++) {
            List<o1_2> chosen = new ArrayList<>();
            TrackGroupArray groups = mapped.c[r];
            for (int g = 0; g < groups.a && chosen.isEmpty(); g++) {
                o1_2 override = parameters.A.get(groups.a(g));
                if (override != null) {
                    chosen.add(override);
                }
            }
            // Picks one track by bitrate alone, unlike media3's selector, which weighs format
            // support, constraints and language and may select several adaptive tracks or a text
            // track.
            if (chosen.isEmpty() && mapped.b[r] != k_2.TRACK_TYPE_TEXT) {
                TrackGroup bestGroup = null;
                int bestTrack = -1;
                for (int g = 0; g < groups.a; g++) {
                    TrackGroup group = groups.a(g);
                    for (int t = 0; t < group.a; t++) {
                        if (bestGroup == null || group.d[t].i > bestGroup.d[bestTrack].i) {
                            bestGroup = group;
                            bestTrack = t;
                        }
                    }
                }
                if (bestGroup != null) {
                    chosen.add(new o1_2(bestGroup, bestTrack));
                }
            }
            selections[r] = chosen;
        }
        return selections;
    }
}
