package cache;

/** Stand-in for media3's NoOpCacheEvictor: nothing is evicted. */
public final class CacheEvictor {
}
