package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for the billing library's renamed immutable list: s copies a collection into one. */
public final class f_2 {
    private f_2() {
    }

    public static List s(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
