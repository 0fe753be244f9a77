/*
 * Lets AbstractList subclasses implement count() and removeAt(int) in place of size() and
 * remove(int); both standard methods are final and simply forward to them.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class CountedAbstractList extends AbstractList implements List {
    public abstract int count();

    @Override // java.util.Collection, java.util.List
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract Object removeAt(int index);

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
