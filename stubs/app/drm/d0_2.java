package app.drm;

import android.media.MediaDrm;

import java.util.Random;
import java.util.UUID;

import drm.DrmUnsupportedException;
import drm.MediaDrmHandle;

/**
 * Stand-in for media3's FrameworkMediaDrm: x is its default provider, which keeps the device's level.
 * It wraps the platform MediaDrm (whose properties, such as the security level, are set on it) but
 * has no CDM: a session's key request carries the scheme data as is, and any licence is taken.
 */
public final class d0_2 implements MediaDrmHandle {
    public static final j1.t_2 x = new j1.t_2(0);

    public MediaDrm mediaDrm;

    private d0_2() {
    }

    public static d0_2 create(UUID uuid) throws DrmUnsupportedException {
        d0_2 drm = new d0_2();
        try {
            drm.mediaDrm = new MediaDrm(uuid);
        } catch (Exception e) {
            throw new DrmUnsupportedException(e);
        }
        return drm;
    }

    @Override
    public byte[] openSession() {
        // Random 8-byte ids, where media3 uses the ids from MediaDrm.openSession.
        byte[] sessionId = new byte[8];
        new Random().nextBytes(sessionId);
        return sessionId;
    }

    @Override
    public KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, int keyType) {
        return new KeyRequest(initData == null ? new byte[0] : initData.clone(), "");
    }

    @Override
    public void provideKeyResponse(byte[] sessionId, byte[] response) {
    }

    @Override
    public void closeSession(byte[] sessionId) {
    }

    @Override
    public void release() {
        mediaDrm.release();
    }
}
