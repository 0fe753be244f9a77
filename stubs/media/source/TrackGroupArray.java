package media.source;

/** Stand-in for ExoPlayer's TrackGroupArray (a type only). */
public final class TrackGroupArray {
}
