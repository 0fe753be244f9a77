package ea;

/** Stand-in for media3's DefaultLoadErrorHandlingPolicy; the DRM stand-in makes no retries. */
public final class d0_2 {
}
