package com.google.android.gms.internal.cast;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Cast SDK's renamed feature-use counter: the UI features used in this process. */
public final class o2_2 {
    public static final Set<p1_2> used = EnumSet.noneOf(p1_2.class);

    private o2_2() {
    }

    public static synchronized void a(p1_2 feature) {
        used.add(feature);
    }
}
