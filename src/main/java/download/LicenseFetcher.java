/*
 * Builds an offline-licence loader from the request's licence URL, its token and JSON client data.
 * It then downloads the licence on the calling thread and reports exactly one outcome to the
 * MultiWrapper. Failures while building become code 1005, a loader without a player becomes code
 * 6000, and licence errors are mapped by toLoadException.
 */
package download;

import android.content.Context;
import android.util.Log;

import app.drm.LicenseException;
import app.multi.MultiWrapper;
import app.playback.LoadException;
import app.playback.MediaRequest;
import app.playback.PlayerLoader;
import app.playback.ResponseData;

import datasource.HttpSourceFactory;

import java.util.ArrayList;

import player.KeyRequestException;

import org.json.JSONException;
import org.json.JSONObject;

import support.LicenseHelper;

/**
 * Fetches the offline licence of a download from the licence server of its request, through the
 * offline-licence loader (PlayerLoader), and hands the callback either the licence (its key set id,
 * security level and annotation code) or the failure (HTTP status as type, the server's code and
 * message).
 */
public final class LicenseFetcher {
    public final Context context;
    public final MediaRequest request;
    public final MultiWrapper callback;

    public LicenseFetcher(Context context, MediaRequest request, MultiWrapper callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    /** Runs on the caller's thread; the outcome reaches the callback before this returns. */
    public final void fetch() {
        PlayerLoader loader;
        try {
            String clientData = new JSONObject().put("token", request.token).put("videoId", request.mediaId)
                    .put("playbackInfo", request.playbackInfo).toString();
            loader = new PlayerLoader(context, new HttpSourceFactory(), request.licenseUrl, new ArrayList(), clientData,
                    new LicenseHelper(context, request.token, "", 14), true);
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            Log.getStackTraceString(e);
            callback.onLicenseError(new LoadException(-1, 1005, "Invalid licence request: " + e.getClass().getSimpleName(), e));
            return;
        }
        // A loader can come back without a player; that is reported as code 6000, and no download
        // is tried.
        if (loader.player == null) {
            callback.onLicenseError(new LoadException(-1, 6000, "Licence loader not created", null));
            return;
        }
        try {
            byte[] keySetId = loader.player.downloadLicense(null);
            // The licence reply (ChannelHandler 8) left the security level and annotation code on the loader.
            callback.onLicenseFetched(new ResponseData(keySetId, loader.playbackInfo, loader.token));
        } catch (LicenseException e) {
            callback.onLicenseError(toLoadException(e));
        }
    }

    /** The server's refusal, when the cause chain holds one, else the DRM error code of the failure. */
    static LoadException toLoadException(LicenseException error) {
        // Walks the causes from the first one outward, and the first KeyRequestException found
        // wins.
        for (Throwable cause = error.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof KeyRequestException) {
                KeyRequestException keyError = (KeyRequestException) cause;
                // A key error code of -1 means none, so the LicenseException's code is used, and
                // the HTTP response code becomes the type. For example, response 403 with key code
                // -1 and error code 6004 gives LoadException(403, 6004, ...).
                int code = keyError.errorCode != -1 ? keyError.errorCode : error.errorCode;
                // A null server message falls back to getMessage, which String.valueOf writes as
                // "null" when it is null too.
                String message = keyError.message != null ? keyError.message : String.valueOf(keyError.getMessage());
                return new LoadException(keyError.responseCode, code, message, error);
            }
        }
        // With no KeyRequestException in the chain, the type is -1.
        return new LoadException(-1, error.errorCode, String.valueOf(error.getMessage()), error);
    }
}
