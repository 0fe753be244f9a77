/*
 * Supplies the media DRM object for playback and chooses its security level from a stored key set.
 * With a key set id, license times are fetched at L1, then at L3, and the level falls to NOT_SET
 * if both fail. Any result other than L1, or having no key set at all, sets the L3 securityLevel
 * property. A DrmUnsupportedException yields an EmptyDrmSession instead.
 */
package player;

import datasource.HttpSourceFactory;
import app.drm.SessionProvider;
import app.drm.d0_2;
import app.download.OfflineLicense;
import drm.DrmUnsupportedException;
import app.drm.LicenseException;
import drm.MediaDrmHandle;
import drm.MediaDrmProvider;
import fallback.EmptyDrmSession;
import j1.k_2;
import security.SecurityLevel;

import java.util.Objects;
import java.util.UUID;

public final class DrmSessionProvider implements MediaDrmProvider {

    /**
     * Checked for null on every acquire, which throws before any DRM object is created.
     */
    public final SessionProvider callback;
    /**
     * Null means there is no stored license, which always forces L3.
     */
    public final byte[] keySetId;

    public DrmSessionProvider(
            SessionProvider callback,
            byte[] keySetId) {
        this.callback = callback;
        this.keySetId = keySetId;
    }

    @Override
    public final MediaDrmHandle acquireMediaDrm(UUID uuid) {
        Objects.requireNonNull(callback);
        byte[] keySetId = this.keySetId;
        MediaDrmHandle drmSession;
        try {
            boolean forcedSL3;
            if (keySetId != null) {
                HttpSourceFactory sourceFactory = new HttpSourceFactory();
                sourceFactory.userAgent = "SampleDrmSessionManagerProvider";
                // Probe the strongest security level the stored license can be used with
                SecurityLevel securityLevel = SecurityLevel.L1;
                try {
                    OfflineLicense.fetchLicenseTimes(sourceFactory, securityLevel, keySetId);
                } catch (LicenseException l1Failure) {
                    securityLevel = SecurityLevel.L3;
                    try {
                        OfflineLicense.fetchLicenseTimes(sourceFactory, securityLevel, keySetId);
                    } catch (LicenseException l3Failure) {
                        securityLevel = SecurityLevel.NOT_SET;
                    }
                }
                forcedSL3 = securityLevel != SecurityLevel.L1;
            } else {
                forcedSL3 = true;
            }
            d0_2 mediaDrmSession = d0_2.create(k_2.d);
            drmSession = mediaDrmSession;
            if (forcedSL3) {
                mediaDrmSession.mediaDrm.setPropertyString("securityLevel", "L3");
            }
        } catch (DrmUnsupportedException ignored) {
            drmSession = new EmptyDrmSession();
        }
        return drmSession;
    }
}
