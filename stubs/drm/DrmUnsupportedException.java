package drm;

/** Stand-in for media3's UnsupportedDrmException: the device has no MediaDrm for the scheme. */
public final class DrmUnsupportedException extends Exception {
    /**
     * Keeps no reason code, unlike media3's UnsupportedDrmException.
     */
    public DrmUnsupportedException(Throwable cause) {
        super(cause);
    }
}
