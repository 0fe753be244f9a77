package drm;

import java.util.UUID;

/** Stand-in for the media engine's renamed C.WIDEVINE_UUID. */
public final class DrmSchemes {
    public static final UUID SCHEME_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private DrmSchemes() {
    }
}
