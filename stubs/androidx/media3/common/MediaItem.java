package androidx.media3.common;

import j1.j0_2;
import j1.q0_2;

/** Stand-in for media3's MediaItem: a = media id, b = local configuration (null without a uri). */
public final class MediaItem {
    public final String a;
    public final j0_2 b;

    public MediaItem(String mediaId, j0_2 localConfiguration) {
        this.a = mediaId;
        this.b = localConfiguration;
    }

    /** The item's metadata. */
    public q0_2 d = q0_2.EMPTY;
}
