package yb;

import java.util.Set;

/** Stand-in for the renamed Kotlin empty set; u is kotlin's EmptySet. */
public final class o_2 {
    public static final Set u = kotlin.collections.SetsKt.emptySet();

    private o_2() {
    }
}
