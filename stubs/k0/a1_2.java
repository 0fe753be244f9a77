package k0;

import java.util.Iterator;

/** Stand-in for Kotlin's renamed array iterator; hands on to kotlin-stdlib's. */
public final class a1_2 implements Iterator<Object> {
    public final Iterator<Object> iterator;

    public a1_2(Object[] array) {
        iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
