package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Guava's ImmutableList under its renamed class: a read-only copy of its items. */
public final class ParamConverter extends AbstractList {
    private final List items;

    private ParamConverter(List items) {
        this.items = items;
    }

    public static ParamConverter listOf(Object... items) {
        // Keeps null items, unlike Guava's ImmutableList.of, which throws on null.
        return new ParamConverter(new ArrayList(Arrays.asList(items)));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
