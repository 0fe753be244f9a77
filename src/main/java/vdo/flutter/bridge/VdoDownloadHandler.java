package vdo.flutter.bridge;

import java.util.HashMap;

/**
 * Handles download calls. No branch sends a reply through result.
 */
public final class VdoDownloadHandler implements nb.k_2 {

    public final app.manager.DownloadManager downloadManager;
    public final sa.c_2 downloadListener;

    public VdoDownloadHandler(final app.manager.DownloadManager downloadManager, final sa.c_2 downloadListener) {
        this.downloadManager = downloadManager;
        this.downloadListener = downloadListener;
    }

    @Override
    public final void n(ga.c_2 call, m9.b_2 result) {
        switch ((String) call.v) {
            case "downloadOptionsWithOtp":
                final HashMap<String, String> otpArgs = (HashMap<String, String>) call.w;
                final String otp = otpArgs.get("otp");
                final String playbackInfo = otpArgs.get("playbackInfo");
                final String customPlayerId = otpArgs.get("customPlayerId");
                // Requests lacking otp or playbackInfo are ignored silently, and so are requests
                // lacking token or videoId; the custom player id may be null.
                if (otp != null && playbackInfo != null) {
                    downloadManager.fetchMeta(otp, playbackInfo, customPlayerId, downloadListener);
                }
                break;
            case "downloadOptionsWithToken":
                final HashMap<String, String> tokenArgs = (HashMap<String, String>) call.w;
                final String token = tokenArgs.get("token");
                final String videoId = tokenArgs.get("videoId");
                final String playerId = tokenArgs.get("customPlayerId");
                if (token != null && videoId != null) {
                    downloadManager.fetchOfflineMeta(token, videoId, playerId, downloadListener);
                }
                break;
            case "cancel":
                downloadManager.listener = null;
                final fetch.DownloadWorker worker = downloadManager.metaClient;
                if (worker != null) {
                    // The worker's fields are changed under its own lock, so code synchronising on
                    // the worker sees g cleared and quit issued together.
                    synchronized (worker) {
                        worker.callback = null;
                        worker.thread.quit();
                    }
                }
                final app.playback.DownloadSession session = (app.playback.DownloadSession) downloadManager.session;
                if (session != null) {
                    session.release();
                }
                break;
            default:
                break;
        }
    }
}
