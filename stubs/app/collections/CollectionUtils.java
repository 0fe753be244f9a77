package app.collections;

import java.util.Collection;
import java.util.List;

/** Stand-in for Kotlin's renamed collection helpers (also app.collections.CollectionsHelper); each hands on to kotlin-stdlib. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The floats of a collection as an array (toFloatArray). */
    public static float[] getLast(Collection<Float> values) {
        return kotlin.collections.CollectionsKt.toFloatArray(values);
    }

    /** A copy of the values as a list (toList). */
    public static List toArrayList(Iterable values) {
        return kotlin.collections.CollectionsKt.toList(values);
    }
}
