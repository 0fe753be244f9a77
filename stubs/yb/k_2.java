package yb;

import java.util.Set;

/** Stand-in for the renamed Kotlin collections helpers; E0 hands on to kotlin's toSet. */
public final class k_2 {
    private k_2() {
    }

    public static Set E0(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
