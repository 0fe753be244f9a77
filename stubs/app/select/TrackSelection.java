package app.select;

/** Stand-in for ExoPlayer's ExoTrackSelection (a type only). */
public interface TrackSelection {
}
