package j1;

import android.net.Uri;

/** Stand-in for media3's MediaItem.SubtitleConfiguration.Builder: u = mime type, y = language, z = label. */
public final class m0_2 {
    public final Uri uri;
    public String u;
    public String y;
    public String z;

    public m0_2(Uri uri) {
        this.uri = uri;
    }
}
