package castutil;

/** Stand-in for the Cast SDK's shared constants holder that CastContext keeps. */
public final class CastConstants {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
}
