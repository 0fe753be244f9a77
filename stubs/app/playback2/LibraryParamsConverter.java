package app.playback2;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

/** Stand-in for media3-session's conversion of a browser's root hints into library parameters. */
public final class LibraryParamsConverter {
    private LibraryParamsConverter() {
    }

    /**
     * Only the offline hint is read, whereas media3's library parameters also carry recent,
     * suggested and extras.
     */
    public static QueryParams fromBundle(Context context, Bundle bundle) {
        return new QueryParams(bundle != null && bundle.getBoolean(MediaBrowserService.BrowserRoot.EXTRA_OFFLINE));
    }
}
