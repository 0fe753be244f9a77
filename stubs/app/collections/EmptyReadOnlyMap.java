package app.collections;

import java.util.Map;

/** Stand-in for Kotlin's shared empty map; INSTANCE is kotlin's emptyMap(). */
public final class EmptyReadOnlyMap {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyReadOnlyMap() {
    }
}
