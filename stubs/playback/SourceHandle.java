package playback;

/** Stand-in for the media engine's renamed source handle that a kind-12 holder keeps. */
public class SourceHandle {
}
