package media;

import java.util.ArrayDeque;

/** Stand-in for media3's renamed pool of reusable buffers: at most capacity kept. */
public class BufferPool {
    public final int capacity;
    public final ArrayDeque<Object> free = new ArrayDeque<>();

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }
}
