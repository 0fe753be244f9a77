package offline;

import android.content.Context;

import datasource.HttpSourceFactory;

import java.util.ArrayList;

import media.PlaybackItem;

import render.RendererSetup;
import androidx.media3.common.MediaItem;

/**
 * Stand-in for media3's DownloadHelper.forMediaItem and its start, as the DASH download session
 * calls them: the helper (f2.j_2) reads the item's manifest itself, so the renderers and data source
 * factories are not used; tracks are selected with the default parameters.
 */
public final class ContentPreparer {
    public final f2.j_2 helper;

    public ContentPreparer(f2.j_2 helper) {
        this.helper = helper;
    }

    /** Only DASH items are prepared this way, so the item is read as a DASH manifest. */
    public static ContentPreparer forItem(Context context, PlaybackItem item, RendererSetup renderersFactory,
                                          HttpSourceFactory dataSourceFactory) {
        // Only the item's uri reaches the helper; media3's DownloadHelper works on the whole item.
        j1.j0_2 configuration = new j1.j0_2(item.uri, "application/dash+xml", new ArrayList());
        return new ContentPreparer(new f2.j_2(new MediaItem("", configuration), k2.j_2.DEFAULT));
    }

    /** Prepares the item; callback hears on the calling thread's looper. */
    public void prepare(f2.e_2 callback) {
        helper.d(callback);
    }
}
