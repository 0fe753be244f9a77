package vdo.flutter.bridge;

import java.util.HashMap;

/**
 * Handles download calls. No branch sends a reply through result.
 */
public final class VdoDownloadHandler implements nb.k_2 {

    public final e5.i0_2 downloadManager;
    public final sa.c_2 downloadListener;

    public VdoDownloadHandler(final e5.i0_2 downloadManager, final m5.c_2 downloadListener) {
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
                    downloadManager.b(otp, playbackInfo, customPlayerId, downloadListener);
                }
                break;
            case "downloadOptionsWithToken":
                final HashMap<String, String> tokenArgs = (HashMap<String, String>) call.w;
                final String token = tokenArgs.get("token");
                final String videoId = tokenArgs.get("videoId");
                final String playerId = tokenArgs.get("customPlayerId");
                if (token != null && videoId != null) {
                    downloadManager.c(token, videoId, playerId, downloadListener);
                }
                break;
            case "cancel":
                downloadManager.B = null;
                final aa.h_2 worker = (aa.h_2) downloadManager.w;
                if (worker != null) {
                    // The worker's fields are changed under its own lock, so code synchronising on
                    // the worker sees g cleared and quit issued together.
                    synchronized (worker) {
                        worker.g = null;
                        worker.a.quit();
                    }
                }
                final ca.c_2 session = (ca.c_2) downloadManager.v;
                if (session != null) {
                    session.d();
                }
                break;
            default:
                break;
        }
    }
}
