/*
 * Downloads one remote file to a local path on a background thread. It writes to a sibling ".part"
 * file and renames that into place only after the whole stream was copied. doInBackground returns
 * whether that rename succeeded. onPostExecute then runs on the main thread and notifies the
 * handler's target only if that target is a MediaUpdateListener.
 */
package download;

import android.os.AsyncTask;
import android.util.Log;

import app.dispatch.TypeSwitchHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches one file of a download (its poster or a caption) from url into path off the main thread.
 * Once it is saved, the MediaUpdateListener that the handler targets (the DownloadTracker) hears
 * that the download of mediaId changed; a failed fetch is only logged.
 */
public final class ResourceDownloadTask extends AsyncTask<Void, Void, Boolean> {
    public final TypeSwitchHandler handler;
    public final String url;
    public final String path;
    public final String mediaId;

    public ResourceDownloadTask(TypeSwitchHandler handler, String url, String path, String mediaId) {
        this.handler = handler;
        this.url = url;
        this.path = path;
        this.mediaId = mediaId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File file = new File(path);
        // Bytes go to path plus ".part" first, so this task never leaves a half-written file at
        // path itself.
        File partial = new File(path + ".part");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w("DownloadTracker", "Failed to fetch " + url, e);
            // The partial file is removed on failure, so a later attempt starts from an empty
            // file.
            partial.delete();
            return false;
        }
        // A failed rename also yields false, which suppresses the notification just like a failed
        // fetch.
        return partial.renameTo(file);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        Object target = handler.target;
        // Only a saved file is announced; a failed fetch, a failed rename or a target of another
        // type produces no callback.
        if (saved && target instanceof MediaUpdateListener) {
            ((MediaUpdateListener) target).onDownloadIdChanged(mediaId);
        }
    }
}
