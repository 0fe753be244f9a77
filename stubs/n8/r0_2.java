package n8;

import java.util.List;

/** Stand-in for Guava's ImmutableList.Itr (renamed): a read-only walk over an immutable list. */
public final class r0_2<E> extends a_2<E> {
    public r0_2(List<E> list, int index) {
        super(list, index);
    }
}
