package app.drm;

/** Stand-in for media3's ExoMediaDrm.ProvisionRequest: the request's bytes and the provisioning server. */
public final class ProvisionRequest {
    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
