package app.drm;

import android.util.Pair;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for media3's OfflineLicenseHelper. c restores the offline keys of keySetId in a session
 * of the manager and gives the licence and playback seconds left. The stand-in's stored keys are
 * their key set id, "level:licenceEnd:playbackEnd" (ends in epoch seconds); keys that are not such
 * a record, or were stored at another security level than the session's, cannot be restored.
 */
public final class k0_2 {
    public static final int ERROR_CODE_DRM_UNSPECIFIED = 6000;

    public final y1.h_2 manager;
    public final n_2 eventDispatcher;

    public k0_2(y1.h_2 manager, n_2 eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }

    public synchronized Pair<Long, Long> c(byte[] keySetId) throws LicenseException {
        String level = ((j1.t_2) manager.provider).kind == 3 ? "L3" : "L1";
        String[] keys = keySetId == null ? new String[0] : new String(keySetId, StandardCharsets.UTF_8).split(":");
        try {
            if (keys.length != 3 || !keys[0].equals(level)) {
                throw new IllegalStateException("No keys to restore at " + level);
            }
            long now = System.currentTimeMillis() / 1000;
            return Pair.create(Long.parseLong(keys[1]) - now, Long.parseLong(keys[2]) - now);
        } catch (RuntimeException e) {
            LicenseException error = new LicenseException(ERROR_CODE_DRM_UNSPECIFIED, e);
            // Listeners are not told; the error only goes on the dispatcher's list, where media3
            // calls each listener's onDrmSessionManagerError.
            eventDispatcher.errors.add(error);
            throw error;
        }
    }

    /** The helper's thread in media3; this stand-in restores keys on the caller's thread and never starts it. */
    public final android.os.HandlerThread thread = new android.os.HandlerThread("ExoPlayer:OfflineLicenseHelper");

    /** newWidevineInstance: Widevine sessions at the device's level whose licences come from licenseUrl. */
    public static k0_2 create(String licenseUrl, datasource.HttpSourceFactory factory, n_2 eventDispatcher) {
        y1.h_2 manager = new y1.h_2(j1.k_2.d, d0_2.x, new e0_2(licenseUrl, false, factory), new java.util.HashMap(),
                false, new int[0], true, new ea.d0_2(), 300000L);
        return new k0_2(manager, eventDispatcher);
    }

    /**
     * downloadLicense: fetches an offline licence for initData in a session of the manager (offline
     * key type) and gives its key set id, which in this stand-in is the licence the server sent.
     */
    public synchronized byte[] downloadLicense(byte[] initData) throws LicenseException {
        drm.MediaDrmHandle mediaDrm = manager.provider.acquireMediaDrm(manager.uuid);
        try {
            byte[] sessionId = mediaDrm.openSession();
            KeyRequest request = mediaDrm.getKeyRequest(sessionId, initData, 2);
            byte[] response = manager.callback.executeKeyRequest(manager.uuid, request);
            mediaDrm.provideKeyResponse(sessionId, response);
            mediaDrm.closeSession(sessionId);
            return response;
        } catch (drm.DrmCallbackException e) {
            LicenseException error = new LicenseException(y1.h_2.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED, e);
            eventDispatcher.errors.add(error);
            throw error;
        } catch (RuntimeException e) {
            LicenseException error = new LicenseException(y1.h_2.ERROR_CODE_DRM_SYSTEM_ERROR, e);
            eventDispatcher.errors.add(error);
            throw error;
        } finally {
            mediaDrm.release();
        }
    }
}
