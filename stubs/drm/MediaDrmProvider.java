package drm;

import java.util.UUID;

/** Stand-in for media3's ExoMediaDrm.Provider: the MediaDrm a session manager opens its sessions on. */
public interface MediaDrmProvider {
    MediaDrmHandle acquireMediaDrm(UUID uuid);
}
