package j1;

import java.util.Collections;
import java.util.List;

/** Stand-in for media3's Tracks: a = the groups of the current item (t1_2). */
public final class u1_2 {
    public static final u1_2 EMPTY = new u1_2(Collections.<t1_2>emptyList());

    public final n8.t0_2<t1_2> a;

    public u1_2(List<t1_2> groups) {
        this.a = n8.t0_2.u(groups);
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }
}
