package grouping;

/** Stand-in for media3's TrackGroup. */
public class MediaGroup {
}
