/*
 * Holds the searcher's kind, its owner and a shared cache of parsed caption tracks.
 */
package helpers;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Searches caption files for text (TaskRunnable kind 14). Parsed caption tracks are kept by file URL, so
 * a file is downloaded and parsed once for all searches through this searcher.
 */
public final class SubtitleSearcher {
    public final int kind;
    public final Object owner;
    /**
     * A ConcurrentHashMap lets searches running on several threads read and fill the cache without
     * extra locking.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public SubtitleSearcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
