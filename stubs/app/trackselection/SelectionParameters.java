package app.trackselection;

/** Stand-in for media3's DefaultTrackSelector.Parameters (the defaults). */
public final class SelectionParameters {
}
