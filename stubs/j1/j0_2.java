package j1;

import android.net.Uri;

import java.util.List;

/** Stand-in for media3's MediaItem.LocalConfiguration: a = uri, b = mime type. */
public final class j0_2 {
    public final Uri a;
    public final String b;
    public final List subtitleConfigurations;

    public j0_2(Uri uri, String mimeType, List subtitleConfigurations) {
        this.a = uri;
        this.b = mimeType;
        this.subtitleConfigurations = subtitleConfigurations;
    }

    /** The item's DRM configuration, null for clear content. */
    public g0_2 c;

    /** The SDK's note on what the item plays (media3's tag). */
    public Object tag;

    /** The key the item's data is cached under, null for its uri (media3's customCacheKey). */
    public String f;
}
