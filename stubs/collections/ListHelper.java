package collections;

import java.util.ArrayList;

/** Stand-in for Kotlin's renamed arrayListOf; hands on to kotlin-stdlib. */
public final class ListHelper {
    private ListHelper() {
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }
}
