package j1;

/** Stand-in for media3's TrackSelectionParameters, handed to listeners only. */
public final class a1_2 {
}
