package j1;

/** Stand-in for media3's Metadata, handed to listeners only. */
public final class s1_2 {
}
