package collect;

import java.util.ArrayList;
import java.util.List;

import n8.t0_2;

/** Stand-in for Guava's ImmutableList.Builder: build gives a read-only copy of what was added. */
public final class ListBuilder {
    private final List<Object> items = new ArrayList<>();

    public ListBuilder add(Object item) {
        // Accepts null, unlike Guava's builder, which throws on a null item.
        items.add(item);
        return this;
    }

    public t0_2 build() {
        return t0_2.u(items);
    }
}
