package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Guava's ImmutableMap as the licence headers use it: from is copyOf. */
public final class RequestParams {
    private RequestParams() {
    }

    public static <K, V> Map<K, V> from(Map<? extends K, ? extends V> map) {
        // Keeps null keys and values; Guava's copyOf throws on them.
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }
}
