/*
 * Puts requested items on the player.
 */
package app.playback2;

/** Stand-in for media3-session's helper that puts requested items on the player. */
public final class PlaybackRequests {
    private PlaybackRequests() {
    }

    /** An unset start index (-1) starts at the first item from its start. */
    public static void apply(PlaybackSession playback, RequestContext request) {
        if (request.startIndex == -1) {
            playback.setItems(request.items, 0, 0L);
        } else {
            playback.setItems(request.items, request.startIndex, request.startPositionMs);
        }
    }
}
