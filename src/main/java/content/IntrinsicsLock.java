/*
 * Finds a manifest file kept for a video in the app's files directory and gives it as a file Uri.
 */
package content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Local manifests: an MPD kept in the app's files directory as "<videoId>.mpd" (the files that
 * clearing offline storage deletes) is played instead of the online one.
 */
public final class IntrinsicsLock {
    private IntrinsicsLock() {
    }

    /** The local manifest of the video, or null when there is none. */
    public static Uri resolveLocalUri(Context context, String videoId, String meta, String mediaId) {
        // Without a context or a video id, no lookup is made.
        if (context == null || videoId == null) {
            return null;
        }
        File manifest = new File(context.getFilesDir(), videoId + ".mpd");
        // Only a regular file counts, so a directory of that name gives null. For videoId "abc"
        // the file checked is files/abc.mpd.
        return manifest.isFile() ? Uri.fromFile(manifest) : null;
    }

    /** The local manifest kept under key ("<key>.mpd"), or null when there is none. */
    public static Uri resolve(Context context, String key, Object params, boolean secure) {
        // Looks key up the same way resolveLocalUri looks up a video id.
        return resolveLocalUri(context, key, null, null);
    }
}
