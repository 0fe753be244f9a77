package castutil;

/** Stand-in for the Cast SDK's shared constants holder that CastContext keeps (only read, never used). */
public final class CastConstants {
}
