package buffers;

import java.util.ArrayDeque;

/** Stand-in for a renamed bounded buffer: at most capacity items, the oldest dropped first. */
public class CapacityBuffer {
    public final int capacity;
    public final ArrayDeque<Object> items = new ArrayDeque<>();

    public CapacityBuffer(int capacity) {
        this.capacity = capacity;
    }

    public void add(Object item) {
        if (items.size() == capacity) {
            items.pollFirst();
        }
        items.addLast(item);
    }
}
