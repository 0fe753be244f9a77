package app.drm;

import java.util.Map;

/** Stand-in for media3's DrmSession: its state (1 = error), error, offline key set id and key status. */
public interface SessionHandle {
    int getState();

    LicenseException getError();

    byte[] getLicenseData();

    Map<String, String> queryKeyStatus();

    void release(n_2 eventDispatcher);
}
