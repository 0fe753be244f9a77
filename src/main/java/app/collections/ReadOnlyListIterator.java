/*
 * Bidirectional list iterator over a ReadOnlyList whose cursor is the inherited index field;
 * forward stepping comes from IndexedIterator, and this class adds backward stepping while
 * rejecting add and set.
 */
package app.collections;

import checks.IndexChecks;

import iteration.IndexedIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends IndexedIterator implements ListIterator {
    public final ReadOnlyList list;

    /**
     * The start index is checked against list.count() by IndexChecks.checkPositionIndex before it
     * is stored as the cursor.
     */
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(1, list);
        this.list = list;
        IndexChecks.checkPositionIndex(index, list.count());
        this.index = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    /**
     * Decrements the cursor first and then reads that slot, so from index 2 it returns get(1) and
     * leaves the cursor at 1.
     */
    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int previousIndex = this.index - 1;
        this.index = previousIndex;
        return this.list.get(previousIndex);
    }

    /**
     * Returns -1 at the start of the list, as ListIterator requires.
     */
    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
