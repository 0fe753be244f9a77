package j1;

import androidx.media3.common.MediaItem;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for media3's MediaItem.Builder: a = media id, b = uri, c = mime type, h = subtitle
 * configurations; a() builds the item.
 */
public final class b0_2 {
    public String a;
    public Uri b;
    public String c;
    public List h = Collections.emptyList();

    public b0_2() {
    }

    /**
     * Copies only id, uri, mime type, subtitles and DRM; media3's builder copies clipping,
     * metadata and live settings too.
     */
    public b0_2(MediaItem item) {
        this.a = item.a;
        if (item.b != null) {
            this.b = item.b.a;
            this.c = item.b.b;
            this.h = item.b.subtitleConfigurations;
            this.drmConfiguration = item.b.c;
        }
    }

    public MediaItem a() {
        j0_2 configuration = b == null ? null : new j0_2(b, c, h);
        if (configuration != null) {
            configuration.c = drmConfiguration;
        }
        return new MediaItem(a == null ? "" : a, configuration);
    }

    public g0_2 drmConfiguration;

    /** setDrmConfiguration. */
    public b0_2 b(g0_2 drmConfiguration) {
        this.drmConfiguration = drmConfiguration;
        return this;
    }
}
