/*
 * Read-only List built on ReadOnlyCollection: every mutating List method is final and throws
 * UnsupportedOperationException. Equality, hashing and searching walk the elements with iterators.
 * Forward iteration uses IndexedIterator, list iterators are ReadOnlyListIterator instances, and
 * subList returns a ReadOnlySubList that reads through this list.
 */
package app.collections;

import iteration.IndexedIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    @Override // java.util.List
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Any List of the same size whose elements match pairwise under null-aware equality is equal;
     * [1, 2] against [1, 3] passes the size check, then fails at the second pair and returns
     * false.
     */
    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        Collection collection = (Collection) other;
        Intrinsics.checkNotNullParameter(collection, "other");
        if (size() == collection.size()) {
            Iterator otherIterator = collection.iterator();
            Iterator thisIterator = iterator();
            // Sizes already match, so otherIterator.next() is only called while this iterator
            // still has elements.
            do {
                if (!thisIterator.hasNext()) {
                    return true;
                }
            } while (Intrinsics.areEqual(thisIterator.next(), otherIterator.next()));
        }
        return false;
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        Iterator iterator = iterator();
        int hash = 1;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            hash = (hash * 31) + (next != null ? next.hashCode() : 0);
        }
        return hash;
    }

    @Override // java.util.List
    public int indexOf(Object element) {
        int index = 0;
        Iterator iterator = iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return -1;
            }
            if (Intrinsics.areEqual(iterator.next(), element)) {
                return index;
            }
            index++;
        }
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return new IndexedIterator(1, this);
    }

    @Override // java.util.List
    public int lastIndexOf(Object element) {
        ListIterator iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (Intrinsics.areEqual(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override // java.util.List
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
