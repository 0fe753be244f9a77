/*
 * Static helper addAllTo rejects a null elements list through Intrinsics, then appends every
 * element to destination in iteration order.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ReadOnlyCollections extends ReadOnlyBase {
    public static final void addAllTo(List elements, ArrayList destination) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        destination.addAll(elements);
    }
}
