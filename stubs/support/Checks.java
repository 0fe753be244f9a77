package support;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the Kotlin runtime's parameter check and listOf; hands on to kotlin-stdlib. */
public final class Checks {
    private Checks() {
    }

    public static void requireNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static List listOf(Object[] items) {
        return ArraysKt.asList(items);
    }
}
