package j1;

import android.net.Uri;

/** Stand-in for media3's MediaItem.SubtitleConfiguration. */
public final class n0_2 {
    public final Uri uri;
    public final String mimeType;
    public final String language;
    public final String label;

    /**
     * Media3 also keeps selection flags, role flags and an id; this class drops them.
     */
    public n0_2(m0_2 builder) {
        this.uri = builder.uri;
        this.mimeType = builder.u;
        this.language = builder.y;
        this.label = builder.z;
    }
}
