package android.support.v4.media;

import android.media.MediaMetadata;
import android.os.Bundle;

import arraymap.SimpleMap;

/** Stand-in for media-compat's MediaMetadataCompat: u is the bundle, x the type of each known key (0 long, 1 text, 2 bitmap). */
public final class MediaMetadataCompat {
    public static final SimpleMap<String, Integer> x = new SimpleMap<>();
    public final Bundle u;

    static {
        // Only these keys get types here, unlike media-compat's table, which also covers keys such
        // as year and ratings.
        for (String key : new String[]{MediaMetadata.METADATA_KEY_TITLE, MediaMetadata.METADATA_KEY_ARTIST, MediaMetadata.METADATA_KEY_ALBUM, MediaMetadata.METADATA_KEY_DISPLAY_TITLE, MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, MediaMetadata.METADATA_KEY_MEDIA_ID, MediaMetadata.METADATA_KEY_MEDIA_URI, MediaMetadata.METADATA_KEY_ART_URI, MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI}) {
            x.put(key, 1);
        }
        for (String key : new String[]{MediaMetadata.METADATA_KEY_ART, MediaMetadata.METADATA_KEY_ALBUM_ART, MediaMetadata.METADATA_KEY_DISPLAY_ICON}) {
            x.put(key, 2);
        }
        x.put(MediaMetadata.METADATA_KEY_DURATION, 0);
    }

    public MediaMetadataCompat(Bundle bundle) {
        this.u = new Bundle(bundle);
    }
}
