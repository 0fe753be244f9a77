package pc;

import androidx.media3.common.TrackGroup;
import j1.o1_2;
import j1.t1_2;
import j1.u1_2;

import java.util.ArrayList;
import java.util.List;


import media.source.TrackGroupArray;

/** Stand-in for media3's TrackSelectionUtil: f builds the Tracks of mapped groups, marking what the selections chose. */
public final class u_2 {
    private u_2() {
    }

    public static u1_2 f(k2.u_2 mapped, List[] selections) {
        List<t1_2> groups = new ArrayList<>();
        // Groups that no renderer takes are left out here; media3 adds them as unselected.
        for (int r = 0; r < mapped.a; r++) {
            TrackGroupArray rendererGroups = mapped.c[r];
            for (int g = 0; g < rendererGroups.a; g++) {
                TrackGroup group = rendererGroups.a(g);
                boolean[] selected = new boolean[group.a];
                for (Object selection : selections[r]) {
                    if (((o1_2) selection).a == group) {
                        for (int track : ((o1_2) selection).b) {
                            selected[track] = true;
                        }
                    }
                }
                groups.add(new t1_2(group, selected));
            }
        }
        return new u1_2(groups);
    }
}
