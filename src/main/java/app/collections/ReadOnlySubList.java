/*
 * Fixed-size window over a parent ReadOnlyList: indexes are shifted by offset and read through the
 * parent's get, so no elements are copied.
 */
package app.collections;

import checks.IndexChecks;

import kotlin.jvm.internal.Intrinsics;

import strings.Strings;

import java.util.RandomAccess;

public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList list;
    public final int offset;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.offset = fromIndex;
        // The range is checked against the parent's count() at construction and size is fixed
        // then, so subList(2, 5) has size 3.
        IndexChecks.checkRangeIndexes(fromIndex, toIndex, list.count());
        this.size = toIndex - fromIndex;
    }

    @Override // java.util.List
    public final Object get(int index) {
        int currentSize = this.size;
        // In that window index 1 reads parent index 3, and index 3 throws with the message "index:
        // 3, size: 3".
        if (index < 0 || index >= currentSize) {
            throw new IndexOutOfBoundsException(Strings.concat("index: ", index, ", size: ", currentSize));
        }
        return this.list.get(this.offset + index);
    }

    @Override // app.collections.ReadOnlyCollection
    public final int count() {
        return this.size;
    }
}
