package h2;

/** Stand-in for media3's LoadEventInfo, handed to analytics listeners only. */
public final class z_2 {
}
