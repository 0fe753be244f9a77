package y1;

import app.drm.DrmCallback;
import app.drm.KeyRequest;
import app.drm.LicenseException;
import app.drm.SessionResult;
import drm.DrmCallbackException;
import drm.MediaDrmHandle;
import drm.MediaDrmProvider;
import androidx.media3.common.MediaItem;
import policy.SecurityPolicy;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for media3's DefaultDrmSessionManager: the scheme, the MediaDrm provider (which sets
 * the security level), the licence callback and the session settings. A session opened for an item
 * loads its keys through the licence callback, unless an offline key set id was set (setMode); a
 * failed licence request ends in a LicenseException whose cause is the callback's exception.
 */
public final class h_2 implements SessionResult {
    public static final int ERROR_CODE_DRM_SYSTEM_ERROR = 6002;
    public static final int ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED = 6004;

    public final UUID uuid;
    public final MediaDrmProvider provider;
    public final DrmCallback callback;
    public final Map keyRequestProperties;
    public final boolean multiSession;
    public final int[] useDrmSessionsForClearContentTrackTypes;
    public final boolean playClearSamplesWithoutKeys;
    public final SecurityPolicy loadErrorHandlingPolicy;
    public final long sessionKeepaliveMs;
    public int mode;
    public byte[] offlineLicenseKeySetId;

    public h_2(UUID uuid, MediaDrmProvider provider, DrmCallback callback, Map keyRequestProperties, boolean multiSession,
               int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys,
               SecurityPolicy loadErrorHandlingPolicy, long sessionKeepaliveMs) {
        this.uuid = uuid;
        this.provider = provider;
        this.callback = callback;
        this.keyRequestProperties = keyRequestProperties;
        this.multiSession = multiSession;
        this.useDrmSessionsForClearContentTrackTypes = useDrmSessionsForClearContentTrackTypes;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.sessionKeepaliveMs = sessionKeepaliveMs;
    }

    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    @Override
    public void acquireSession(MediaItem mediaItem, byte[] schemeData) throws LicenseException {
        MediaDrmHandle mediaDrm = provider.acquireMediaDrm(uuid);
        try {
            byte[] sessionId = mediaDrm.openSession();
            if (offlineLicenseKeySetId == null) {
                KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeData, mode);
                mediaDrm.provideKeyResponse(sessionId, callback.executeKeyRequest(uuid, request));
            }
            // The session is closed at once and the MediaDrm released in finally, while media3
            // returns a DrmSession that stays open until released.
            mediaDrm.closeSession(sessionId);
        } catch (DrmCallbackException e) {
            throw new LicenseException(ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED, e);
        } catch (RuntimeException e) {
            throw new LicenseException(ERROR_CODE_DRM_SYSTEM_ERROR, e);
        } finally {
            mediaDrm.release();
        }
    }

    /**
     * Does nothing here; media3 frees the MediaDrm once release calls match prepare calls.
     */
    public void release() {
    }
}
