package app.alloc;

/** Stand-in for media3's Allocator (no media buffers are allocated here). */
public interface Allocator {
}
