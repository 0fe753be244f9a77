package app.drm;

import java.util.UUID;

import drm.DrmCallbackException;

/** Stand-in for media3's MediaDrmCallback: executes a session's provisioning and licence (key) requests. */
public interface DrmCallback {
    byte[] executeProvisionRequest(UUID uuid, ProvisionRequest request) throws DrmCallbackException;

    byte[] executeKeyRequest(UUID uuid, KeyRequest request) throws DrmCallbackException;
}
