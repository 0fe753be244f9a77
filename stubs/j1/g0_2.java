package j1;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration: scheme, licence uri, licence request headers; a = key set id. */
public final class g0_2 {
    public final UUID uuid;
    public final Uri licenseUri;
    public final Map<String, String> requestHeaders;
    private final byte[] keySetId;

    public g0_2(f0_2 builder) {
        this.uuid = builder.scheme;
        this.licenseUri = builder.b;
        this.requestHeaders = Collections.unmodifiableMap(new LinkedHashMap<>(builder.licenseHeaders));
        this.keySetId = builder.keySetId == null ? null : builder.keySetId.clone();
    }

    public byte[] a() {
        return keySetId == null ? null : keySetId.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof g0_2)) {
            return false;
        }
        g0_2 that = (g0_2) other;
        return uuid.equals(that.uuid) && Objects.equals(licenseUri, that.licenseUri)
                && requestHeaders.equals(that.requestHeaders) && Arrays.equals(keySetId, that.keySetId);
    }

    @Override
    public int hashCode() {
        // Media3 also mixes the four flags below into the hash; they are fixed here, so they are
        // left out.
        return Objects.hash(uuid, licenseUri, requestHeaders) * 31 + Arrays.hashCode(keySetId);
    }

    /** forceDefaultLicenseUri, multiSession, playClearContentWithoutKey and forcedSessionTrackTypes: not set here. */
    public final boolean forceDefaultUrl = false;
    public final boolean multiSession = false;
    public final boolean playClearSamples = false;
    public final java.util.List<Integer> trackTypes = Collections.emptyList();
}
