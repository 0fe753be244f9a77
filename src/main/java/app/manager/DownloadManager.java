/*
 * Starts one meta fetch per request. Both entry points first turn their input into a video id and
 * a playbackInfo; if that fails, they report error 4101 with no HTTP status and return. Otherwise
 * start records the request on the manager, stops the previous fetcher and makes a new one. It
 * then runs task 18 with the manager, the video id, the player id and the token.
 */
package app.manager;

import android.content.Context;

import app.compat.CharArrayHolder;
import app.download.FlutterBridge;
import app.download.StatusListener;
import app.model.ErrorReport;
import errors.ErrorCodes;
import fetch.DownloadWorker;
import fetch.MetaCallback;
import media.source.TaskRunnable;

/**
 * Prepares the download options of one video: fetches its meta (task 18 of TaskRunnable), then
 * FlutterBridge hands the meta to a download session that reports the track options or an error
 * code to the listener.
 */
public final class DownloadManager {
    public final Context context;
    // The meta fetcher of the latest request; cancelling quits its thread.
    public DownloadWorker metaClient;
    public final MetaCallback metaCallback;
    // The download session of the latest request.
    public Object session;
    public Object listener;
    // otp or token, playbackInfo, custom player id of the latest request
    public String partner;
    public String program;
    public String cmsEndPointHost;

    public DownloadManager(Context context) {
        this.context = context;
        // One callback is made per manager and serves every later request.
        this.metaCallback = new FlutterBridge(this);
    }

    /** Online flow: the video id is read out of playbackInfo. */
    public final void fetchMeta(String otp, String playbackInfo, String customPlayerId, StatusListener listener) {
        String videoId;
        try {
            videoId = CharArrayHolder.extractVideoId(playbackInfo);
        } catch (Exception e) {
            // The error returns before any field changes, so the previous request's listener and
            // fetcher stay as they were.
            listener.onError(new ErrorReport(ErrorCodes.messageFor(4101), 4101, -1));
            return;
        }
        start(otp, playbackInfo, videoId, customPlayerId, listener);
    }

    /** Token flow: the video id is given and becomes the session's playbackInfo. */
    public final void fetchOfflineMeta(String token, String videoId, String customPlayerId, StatusListener listener) {
        String playbackInfo;
        try {
            playbackInfo = CharArrayHolder.normalizeVideoId(videoId);
        } catch (Exception e) {
            listener.onError(new ErrorReport(ErrorCodes.messageFor(4101), 4101, -1));
            return;
        }
        start(token, playbackInfo, videoId, customPlayerId, listener);
    }

    private void start(String token, String playbackInfo, String videoId, String customPlayerId, StatusListener listener) {
        // The fields are set before the task runs, since the task is handed this manager.
        this.listener = listener;
        this.partner = token;
        this.program = playbackInfo;
        this.cmsEndPointHost = customPlayerId;
        // A new request replaces the previous one, whose fetch is stopped.
        DownloadWorker previous = this.metaClient;
        if (previous != null) {
            previous.thread.quit();
        }
        this.metaClient = new DownloadWorker(this.context);
        // run is called directly, so the task runs on the caller's thread before start returns.
        new TaskRunnable(this, videoId, customPlayerId, token, 18).run();
    }
}
