package app.drm;

/** Stand-in for media3's ExoMediaDrm.KeyRequest: the request's bytes and the licence server it names (may be empty). */
public final class KeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;

    public KeyRequest(byte[] data, String licenseServerUrl) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
    }
}
