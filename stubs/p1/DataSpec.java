package p1;

import android.net.Uri;

/** Stand-in for media3's DataSpec: a = the uri that was requested. */
public final class DataSpec {
    public final Uri a;

    public DataSpec(Uri uri) {
        this.a = uri;
    }
}
