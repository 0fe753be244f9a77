/*
 * Routes download-related Flutter method calls to a DownloadManager. The two options calls read
 * string arguments from a map and start a metadata fetch with the shared listener: one uses an OTP
 * and playback info, the other a token and video id. 'cancel' detaches the manager's listener,
 * stops its metadata worker and releases its current session.
 */
package vdo.flutter.bridge;

import java.util.HashMap;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class VdoDownloadHandler implements MethodChannel.MethodCallHandler {

    public final app.manager.DownloadManager downloadManager;
    public final sa.DownloadOptionsListener downloadListener;

    public VdoDownloadHandler(final app.manager.DownloadManager downloadManager, final sa.DownloadOptionsListener downloadListener) {
        this.downloadManager = downloadManager;
        this.downloadListener = downloadListener;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch ((String) call.method) {
            case "downloadOptionsWithOtp":
                final HashMap<String, String> otpArgs = (HashMap<String, String>) call.arguments;
                final String otp = otpArgs.get("otp");
                final String playbackInfo = otpArgs.get("playbackInfo");
                final String customPlayerId = otpArgs.get("customPlayerId");
                // Both otp and playbackInfo must be present, otherwise the call does nothing.
                // customPlayerId may be null and is passed through as it is.
                if (otp != null && playbackInfo != null) {
                    downloadManager.fetchMeta(otp, playbackInfo, customPlayerId, downloadListener);
                }
                break;
            case "downloadOptionsWithToken":
                final HashMap<String, String> tokenArgs = (HashMap<String, String>) call.arguments;
                final String token = tokenArgs.get("token");
                final String videoId = tokenArgs.get("videoId");
                final String playerId = tokenArgs.get("customPlayerId");
                // The same rule applies here: token and videoId are required, while customPlayerId
                // may be null.
                if (token != null && videoId != null) {
                    downloadManager.fetchOfflineMeta(token, videoId, playerId, downloadListener);
                }
                break;
            case "cancel":
                downloadManager.listener = null;
                final fetch.DownloadWorker worker = downloadManager.metaClient;
                if (worker != null) {
                    // Both steps run while holding the worker's monitor, so code that synchronizes
                    // on the same worker sees the callback cleared and the thread quit together.
                    synchronized (worker) {
                        worker.callback = null;
                        worker.thread.quit();
                    }
                }
                final app.playback.DownloadSession session = (app.playback.DownloadSession) downloadManager.session;
                // A manager with no current session skips only this release; the listener and
                // worker steps above have already run.
                if (session != null) {
                    session.release();
                }
                break;
            default:
                break;
        }
    }
}
