package drm;

import app.drm.KeyRequest;

/** Stand-in for media3's ExoMediaDrm: sessions, their key requests and the responses to them. */
public interface MediaDrmHandle {
    byte[] openSession();

    KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, int keyType);

    void provideKeyResponse(byte[] sessionId, byte[] response);

    void closeSession(byte[] sessionId);

    void release();
}
