package app.drm;

import androidx.media3.common.MediaItem;
/** Stand-in for media3's DrmSessionManager: loads the keys of an item's protected content; NONE supports no DRM. */
public interface SessionResult {
    int ERROR_CODE_DRM_SCHEME_UNSUPPORTED = 6001;

    SessionResult NONE = (mediaItem, schemeData) -> {
        // Throws even with null schemeData, where media3 gives an error-state session instead.
        throw new LicenseException(ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
                new IllegalStateException("Protected content needs a DRM session manager"));
    };

    /** Opens a session for the item's protected content (schemeData from the manifest, may be null) and loads its keys. */
    void acquireSession(MediaItem mediaItem, byte[] schemeData) throws LicenseException;
}
