package n8;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Guava's ImmutableSet (renamed): a set in insertion order that refuses changes. */
public class x0_2<E> extends AbstractSet<E> {
    private final Set<E> elements;

    protected x0_2(Collection<? extends E> elements) {
        this.elements = Collections.unmodifiableSet(new LinkedHashSet<>(elements));
    }

    public static <E> x0_2<E> copyOf(Collection<? extends E> elements) {
        return new x0_2<>(elements);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
