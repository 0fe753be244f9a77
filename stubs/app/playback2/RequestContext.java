package app.playback2;

import java.util.List;

/** Stand-in for media3-session's media items with a start index and start position. */
public final class RequestContext {
    public final List items;
    public final int startIndex;
    public final long startPositionMs;

    public RequestContext(List items, int startIndex, long startPositionMs) {
        this.items = items;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
