package media;

import android.net.Uri;

/** Stand-in for media3's MediaItem.Builder: the item's URI. */
public final class ItemBuilder {
    public Uri uri;

    public PlaybackItem build() {
        PlaybackItem item = new PlaybackItem(null);
        item.uri = uri;
        return item;
    }
}
