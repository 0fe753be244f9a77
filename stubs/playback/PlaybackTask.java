package playback;

/** Stand-in for the engine's unit of work that a transport task runs; execute gives its result. */
public interface PlaybackTask {
    Object execute();
}
