package j1;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/** Stand-in for media3's MediaItem.DrmConfiguration.Builder: b = licence uri. */
public final class f0_2 {
    public final UUID scheme;
    public Uri b;
    public Map<String, String> licenseHeaders = Collections.emptyMap();
    public byte[] keySetId;

    public f0_2(UUID scheme) {
        this.scheme = scheme;
    }
}
