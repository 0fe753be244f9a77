package p1;

import android.net.Uri;

/** Stand-in for media3's DataSpec: a = the uri that was requested. */
public final class DataSpec {
    public final Uri a;

    public DataSpec(Uri uri) {
        this.a = uri;
    }

    /** The full form; the stand-in keeps the uri. */
    public DataSpec(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, java.util.Map httpRequestHeaders,
                    long position, long length, String key, int flags, Object customData) {
        // Everything but the uri is dropped; media3 keeps all these fields.
        this(uri);
    }
}
