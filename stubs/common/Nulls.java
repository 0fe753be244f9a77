package common;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the Kotlin runtime's parameter check; hands on to kotlin-stdlib. */
public final class Nulls {
    private Nulls() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
