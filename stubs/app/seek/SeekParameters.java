package app.seek;

/** Stand-in for ExoPlayer's SeekParameters (a type only). */
public final class SeekParameters {
}
