/*
 * Forward-only Iterator over a ReadOnlyList by position, starting at index 0; removal is refused.
 */
package iteration;

import app.collections.ReadOnlyList;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a read-only list forward by index (kind 1, the only kind the files create).
 * ReadOnlyListIterator moves index both ways.
 */
public class IndexedIterator implements Iterator {
    public final int kind;
    public final ReadOnlyList source;
    public int index;

    public IndexedIterator(int kind, ReadOnlyList source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // count is read on every call, so the bound follows the list's current size.
        return this.index < this.source.count();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // index is advanced before get is called, so each element is returned once, in order.
        int current = this.index;
        this.index = current + 1;
        return this.source.get(current);
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Always throws, because the source list is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
