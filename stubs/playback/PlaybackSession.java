package playback;

/** Stand-in for a session the engine holds that can be released. */
public interface PlaybackSession {
    void release();
}
