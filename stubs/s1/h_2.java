package s1;

/** Stand-in for media3's DecoderCounters (nothing is decoded here). */
public final class h_2 {
}
