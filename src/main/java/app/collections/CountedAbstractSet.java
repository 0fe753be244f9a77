/*
 * Lets AbstractSet subclasses supply count(); the final size() returns it unchanged, so subclasses
 * cannot override size() directly.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedAbstractSet extends AbstractSet implements Set {
    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
