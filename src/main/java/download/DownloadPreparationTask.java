/*
 * Runs a license fetch off the main thread for a tracker and hands the outcome back to it on the
 * main thread. doInBackground passes the request and a callback that wraps this task to
 * LicenseFetcher. onPostExecute then reads error and drmInfo. An error goes to the tracker's
 * notifyError, while a drmInfo that has a keySetId is stored on the tracker before the download
 * service is started.
 */
package download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.compat.CharArrayHolder;
import app.multi.MultiWrapper;
import app.playback.LoadException;
import app.playback.MediaRequest;
import app.playback.ResponseData;

import f2.j_2;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public final class DownloadPreparationTask extends AsyncTask<Void, Void, Void> {

    public final DownloadTracker tracker;
    public LoadException error = null;
    public final j_2 downloadHelper;
    public ResponseData drmInfo;
    public final MediaRequest spec;
    /**
     * Held weakly so the task does not keep a Context alive; get() returns null once the Context
     * has been collected, and LicenseFetcher then receives that null.
     */
    public WeakReference<Context> contextRef;

    public DownloadPreparationTask(Context context, MediaRequest requestSpec, DownloadTracker tracker, j_2 downloadHelper) {
        this.contextRef = new WeakReference<>(context);
        this.spec = requestSpec;
        this.tracker = tracker;
        this.downloadHelper = downloadHelper;
    }

    @Override
    public final Void doInBackground(Void... params) {
        Context referencedContext = this.contextRef.get();
        MultiWrapper callback = new MultiWrapper(29, this);
        MediaRequest request = this.spec;
        new LicenseFetcher(referencedContext, request, callback).fetch();
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        LoadException err = this.error;
        DownloadTracker tracker = this.tracker;

        if (err != null) {
            char[] hold = CharArrayHolder.CHARS;
            int code = err.code;
            int type = err.type;
            // The error's type is passed as the HTTP status, which notifyError includes only when
            // it is above zero.
            tracker.notifyError(err.message, code, type);
        } else {
            ResponseData info = this.drmInfo;
            // Without a keySetId nothing is started and the tracker is not told.
            if (info != null && info.keySetId != null) {
                j_2 helper = this.downloadHelper;
                tracker.drmInfo = info;

                try {
                    tracker.startDownloadService(helper);
                } catch (JSONException resp) {
                    String st = Log.getStackTraceString(resp);
                    char[] hold = CharArrayHolder.CHARS;
                }
            }

            this.contextRef = null;
        }
    }
}
