package y1;

import app.drm.e0_2;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for media3's DefaultDrmSessionManager: the scheme, the MediaDrm provider (which sets
 * the security level), the licence callback and the session settings.
 */
public final class h_2 {
    public final UUID uuid;
    public final j1.t_2 provider;
    public final e0_2 callback;
    public final HashMap keyRequestProperties;
    public final boolean multiSession;
    public final int[] useDrmSessionsForClearContentTrackTypes;
    public final boolean playClearSamplesWithoutKeys;
    public final ea.d0_2 loadErrorHandlingPolicy;
    public final long sessionKeepaliveMs;

    public h_2(UUID uuid, j1.t_2 provider, e0_2 callback, HashMap keyRequestProperties, boolean multiSession,
               int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys,
               ea.d0_2 loadErrorHandlingPolicy, long sessionKeepaliveMs) {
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
}
