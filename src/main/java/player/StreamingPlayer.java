/*
 * Plays streamed media. setMedia parses the request's URIs and player config, then signals the
 * main handler with message 2, or with message 1 carrying a PlaybackError when parsing a URI
 * fails. buildMediaSource later assembles a MediaItem from the URIs that setMedia stored, so it
 * relies on setMedia having run first. createError maps a playback failure to a numeric code by
 * the value of D and the class of its cause, attaching the HTTP status, source URL and stack
 * trace. A shared CookieManager that accepts cookies only from the original server is installed as
 * the process default when none is set.
 */
package player;

import android.media.MediaCodec;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.content.Context;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import app.playback2.ErrorInfo;
import app.multi.MediaCache;
import security.SecurityLevel;
import errors.ErrorCodes;
import j1.b0_2;
import j1.f0_2;
import j1.g0_2;
import j1.k_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import video.VideoInfo;
import app.variant.VariantHolder;
import playback.ClippedMedia;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;

public final class StreamingPlayer extends VideoPlayer {

    public static final CookieManager COOKIE_MANAGER = new CookieManager();

    /**
     * videoUri comes from thumbnailUrl; secondaryUri is set only when posterUrl is non-null and
     * otherwise keeps its earlier value.
     */
    public Uri videoUri, secondaryUri;

    public StreamingPlayer(Context context, ExoPlayer player, SurfaceView surface, MediaCache media) {
        super(context, player, surface, media);
    }

    @Override
    public final void setMedia(PlaybackRequest request) {
        ClippedMedia mediaItem;
        Message msg;
        // If a URL fails to parse, setMedia ends here with code 4101 and http code -1. Cookies and
        // currentMedia are then left untouched.
        try {
            mediaItem = request.mediaItem;
            videoUri = Uri.parse(mediaItem.thumbnailUrl);
            if (mediaItem.posterUrl != null) {
                secondaryUri = Uri.parse(mediaItem.posterUrl);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);

            int errorCode = 4101;
            PlaybackError error = new PlaybackError(errorCode, ErrorCodes.messageFor(errorCode),
                    new ErrorInfo(-1, e.getClass().getSimpleName(), null, e.getMessage()));

            // Message 1 carries the error as its obj; -1 is the same value createError uses when
            // no HTTP status is known.
            msg = mainHandler.obtainMessage(1, error);
            msg.sendToTarget();
            return;
        }

        // An existing default handler is kept; the shared manager is installed only when none is
        // set.
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler == null) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }
        // construct player config
        try {
            // A config parse failure does not stop playback. An empty VideoInfo is used, and
            // message 2 is still sent.
            currentMedia = new VariantHolder(request.metaJson).buildVideoInfo(mediaItem.title, mediaItem.extras, "", null);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            currentMedia = new VideoInfo();
        }

        // Sent only after videoUri and currentMedia have both been set.
        msg = mainHandler.obtainMessage(2);
        msg.sendToTarget();
    }

    @Override
    public final void release2() {
        // nothing to do
    }

    @Override
    public final VideoInfo getCurrentMedia() {
        return currentMedia;
    }

    @Override
    public final MediaItem buildMediaSource(String userAgent, SecurityLevel securityLevel) {

        b0_2 builder = new b0_2();
        // Uses videoUri from the last setMedia call.
        builder.b = videoUri;

        g0_2 subtitle = null;
        // With no secondaryUri, null is passed to builder.b.
        if (this.secondaryUri != null) {
            f0_2 builder1 = new f0_2(k_2.d);
            builder1.b = this.secondaryUri;
            subtitle = new g0_2(builder1);
        }
        builder.b(subtitle);
        return builder.a();
    }

    @Override
    public final PlaybackError createError(s1.s error) {
        Throwable cause;
        int errorCode;
        int httpErrorCode = -1;
        String sourceUrl = null;
        String errorType = "unexpected";

        // D == 0 gives type "source", D == 1 gives "renderer", and any other value keeps
        // "unexpected".
        if (error.D == 0) {
            errorType = "source";
            cause = error.e();
            if (cause instanceof app.drm.LicenseException) {
                errorCode = 5155;
            } else if (cause instanceof p1.a0_2) {
                // get loaded url
                try {
                    // A null anywhere in the chain leaves sourceUrl null, which sends the code
                    // choice to the non-m3u8 branch.
                    sourceUrl = ((p1.a0_2) cause).w.a.toString();
                } catch (NullPointerException ignored) {
                }
                if (cause instanceof p1.c0_2) {
                    // if response code is available
                    httpErrorCode = ((p1.c0_2) cause).y;
                }

                // For example, a 404 on a URL containing m3u8 gives 5132 and a 503 gives 5133; a
                // 404 elsewhere gives 5112, and -1 gives 5162 or 5114.
                if (sourceUrl != null && sourceUrl.contains("m3u8")) {
                    // hls streaming
                    if (httpErrorCode >= 400 && httpErrorCode < 500) {
                        errorCode = 5132;
                    } else if (httpErrorCode >= 500 && httpErrorCode < 600) {
                        errorCode = 5133;
                    } else {
                        errorCode = 5162;
                    }
                } else {
                    // other streams
                    if (httpErrorCode >= 400 && httpErrorCode < 500) {
                        errorCode = 5112;
                    } else if (httpErrorCode >= 500 && httpErrorCode < 600) {
                        errorCode = 5113;
                    } else {
                        errorCode = 5114;
                    }
                }
            } else if (cause instanceof ParserException) {
                errorCode = 6130;
            } else if (cause instanceof p1.x_2) {
                errorCode = 5162;
            } else {
                errorCode = 5110;
            }
        } else if (error.D == 1) {
            errorType = "renderer";
            cause = error.d();
            if (cause instanceof MediaCodec.CryptoException) {
                int exErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                // Each listed CryptoException code maps to its own value; any other code gives
                // 6196.
                switch (exErrorCode) {
                    case MediaCodec.CryptoException.ERROR_NO_KEY:
                        errorCode = 6190;
                        break;
                    case MediaCodec.CryptoException.ERROR_KEY_EXPIRED:
                        errorCode = 6191;
                        break;
                    case MediaCodec.CryptoException.ERROR_RESOURCE_BUSY:
                        errorCode = 6192;
                        break;
                    case MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
                        errorCode = 6193;
                        break;
                    case MediaCodec.CryptoException.ERROR_SESSION_NOT_OPENED:
                        errorCode = 6194;
                        break;
                    default:
                        errorCode = 6196;
                }
            } else if (cause instanceof MediaCodecDecoderException) {
                errorCode = 6122;
            } else {
                errorCode = 6120;
            }
        } else {
            cause = error.f();
            // The cause is cast to RuntimeException for isSurfaceError; a match gives 6121,
            // otherwise 6101.
            if (isSurfaceError((RuntimeException) cause)) {
                errorCode = 6121;
            } else {
                errorCode = 6101;
            }
        }

        String stackTrace = Log.getStackTraceString(cause);
        // The stack trace is taken from the cause, not from the outer error.
        ErrorInfo errorInfo = new ErrorInfo(httpErrorCode, errorType, sourceUrl, stackTrace);
        errorInfo.toString();
        Log.getStackTraceString(error);
        return new PlaybackError(errorCode, ErrorCodes.messageFor(errorCode), errorInfo);
    }

    @Override
    public final void release() {
        super.release();
    }

    @Override
    public final void stop() {
        super.stop();
    }

    static {
        // Runs once at class load, before any setMedia call can install the manager.
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
