package j1;

import java.util.UUID;

import app.drm.d0_2;
import drm.DrmUnsupportedException;
import drm.MediaDrmHandle;
import drm.MediaDrmProvider;
import fallback.EmptyDrmSession;

/**
 * Stand-in for one of media3's numbered small classes, told apart by kind: as an ExoMediaDrm
 * provider, kind 3 opens sessions at security level L3 and any other kind at the device's L1.
 */
public final class t_2 implements MediaDrmProvider {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    /** A device without the scheme gets a MediaDrm on which no session opens. */
    @Override
    public MediaDrmHandle acquireMediaDrm(UUID uuid) {
        try {
            d0_2 mediaDrm = d0_2.create(uuid);
            if (kind == 3) {
                mediaDrm.mediaDrm.setPropertyString("securityLevel", "L3");
            }
            return mediaDrm;
        } catch (DrmUnsupportedException e) {
            return new EmptyDrmSession();
        }
    }
}
