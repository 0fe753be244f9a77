package drm;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import p1.DataSpec;

/** Stand-in for media3's MediaDrmCallbackException: a licence or provisioning request that failed, with its cause. */
public final class DrmCallbackException extends IOException {
    public final DataSpec request;
    public final Uri uri;
    public final Map headers;
    public final long bytesLoaded;

    public DrmCallbackException(DataSpec request, Uri uri, Map headers, long bytesLoaded, Throwable cause) {
        super(cause);
        this.request = request;
        this.uri = uri;
        this.headers = headers;
        this.bytesLoaded = bytesLoaded;
    }
}
