/*
 * Base for collections that only read. Subclasses supply count() and the iterator() that
 * AbstractCollection leaves abstract, and inherited queries such as contains and toArray walk that
 * iterator. size() and every mutator here are final, so a subclass cannot reopen them. Each
 * mutator throws even when the call would change nothing, for example addAll of an empty
 * collection.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * size() reports count(); every mutator throws UnsupportedOperationException.
 */
public abstract class ReadOnlyCollection extends AbstractCollection implements Collection {
    /**
     * Must equal the number of elements the iterator yields, because size() returns it unchanged
     * to inherited code.
     */
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
