package fallback;

import app.drm.KeyRequest;
import drm.MediaDrmHandle;

/** Stand-in for media3's DummyExoMediaDrm: the MediaDrm of a device without DRM; no session opens on it. */
public final class EmptyDrmSession implements MediaDrmHandle {
    @Override
    public byte[] openSession() {
        // media3 throws a MediaDrmException here, not an IllegalStateException.
        throw new IllegalStateException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, int keyType) {
        throw new IllegalStateException();
    }

    @Override
    public void provideKeyResponse(byte[] sessionId, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public void closeSession(byte[] sessionId) {
    }

    @Override
    public void release() {
    }
}
