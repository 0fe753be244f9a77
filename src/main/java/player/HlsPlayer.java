/*
 * Plays HLS streams whose playlist address comes from a separate metadata lookup. setMedia
 * rebuilds captionTracks and currentMedia, then posts a DispatchRunnable with code 29 onto a
 * private network thread. fetchStreamInfo downloads and decodes the metadata, fills sourceUrl and
 * the media fields, stores response cookies, and reports to mainHandler with message 2 on success
 * or message 1 carrying a PlaybackError. buildMediaSource later turns sourceUrl and captionTracks
 * into a MediaItem, so it depends on a successful fetch. stop clears the fetched state, and
 * release2 ends the network thread.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import app.compat.CharArrayHolder;
import app.download.OfflineLicense;
import app.multi.MediaCache;
import app.playback2.DispatchRunnable;
import app.playback2.ErrorInfo;
import p1.a0_2;
import p1.c0_2;
import errors.ErrorCodes;
import androidx.media3.common.MediaItem;
import j1.b0_2;
import j1.t0_2;
import androidx.media3.common.ParserException;
import j1.n0_2;
import j1.m0_2;
import video.CaptionTrack;
import video.VideoInfo;
import app.model.MediaMetadata;
import androidx.media3.exoplayer.offline.Download;
import watermark.Watermark;
import app.variant.VariantHolder;
import playback.ClippedMedia;
import security.SecurityLevel;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class HlsPlayer extends VideoPlayer {
    /**
     * Owned by this player: started in the constructor and quit in release2, with networkHandler
     * posting work onto its looper.
     */
    public final HandlerThread networkThread;
    public final Handler networkHandler;
    /**
     * Taken from the metadata's "url" field; it is null until fetchStreamInfo succeeds and again
     * after stop, and buildMediaSource parses it.
     */
    public String sourceUrl;
    /**
     * Decoded metadata text, also forwarded to eventSink under the "hlsMeta" tag.
     */
    public String metadataJson;

    /**
     * The thread is started before getLooper is called, because a HandlerThread that was never
     * started has no looper to hand to the Handler.
     */
    public HlsPlayer(Context context, ExoPlayer player, SurfaceView surface, MediaCache media) {
        super(context, player, surface, media);
        networkThread = new HandlerThread("PlayerHls:NetworkThread");
        networkThread.start();
        networkHandler = new Handler(networkThread.getLooper());
    }

    /**
     * Shared by every instance; it becomes the process-wide default only in setMedia, and only
     * when no default handler exists yet.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final void recordLicenseTimings() {

    }

    /**
     * Runs a blocking GET, so it belongs on the network thread. On a 200 response, JSON or
     * number-format errors from the success path propagate to the caller, and no message is sent
     * to mainHandler.
     */
    public final void fetchStreamInfo(String tokenStr) throws IOException, JSONException {
        // The token is appended to the query string as given, without URL encoding.
        final String metaURL = Intrinsics.stringPlus("https://hls-meta.example/a/?p=hls&o=", tokenStr);
        URL url;
        int response, errorCode;

        Message msg;

        url = new URL(metaURL);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        // getResponseCode sends the request and waits for the status.
        response = urlConnection.getResponseCode();
        if (response == 200) {
            BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String inputLine;
            StringBuilder sb = new StringBuilder();
            // readLine drops line terminators, so the collected body is the concatenated lines.
            while ((inputLine = in.readLine()) != null)
                sb.append(inputLine);
            in.close();
            String resp = sb.toString();
            // The response body is Base64-encoded JSON metadata

            byte[] decBytes = Base64.decode(resp, Base64.DEFAULT);
            // Uses the platform default charset, which is UTF-8 on Android.
            metadataJson = new String(decBytes);
            JSONObject json = new JSONObject(metadataJson);
            sourceUrl = json.getString("url");
            mediaId = json.getString("id");
            sessionToken = json.getString("title");
            // "description" is optional, and "NA" is stored when it is absent.
            assetKey = (json.has("description")) ? json.getString("description") : "NA";
            // Duration arrives as whole seconds in a string, so "90" gives 90000 ms; the
            // multiplication is done in int arithmetic, so values above 2147483 seconds wrap
            // around.
            durationMs = 1000 * Integer.parseInt(json.getString("duration"));
            mediaMetadata = new MediaMetadata(1, mediaId, sessionToken, assetKey, durationMs);

            try {
                // Annotations are optional. Parsing failures are caught here, so they never stop
                // the metadata from being reported as successful, and an empty array posts
                // nothing.
                if (json.has("annotations")) {
                    Watermark[] annotations = CharArrayHolder.parseAnnotations(json.getString("annotations"));
                    if (annotations.length != 0) {
                        mainHandler.post(new player.DispatchRunnable(this, 0, annotations));
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
            try {
                // A failure while logging the event is swallowed in the same way, so it cannot
                // stop the success message.
                MediaCache sink = eventSink;
                if (sink != null) {
                    sink.logEvent("hlsMeta", metadataJson);
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }

            // Copies the response's Set-Cookie values into the default handler's store so later
            // requests can send them. The cast assumes the default handler is a CookieManager, as
            // installed in setMedia.
            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
            if (headerFields != null) {

                CookieManager manager = (CookieManager) CookieHandler.getDefault();
                List<String> cookiesHeader = headerFields.get("Set-Cookie");
                if (cookiesHeader != null) {
                    for (String cookie : cookiesHeader) {
                        // Only the first cookie parsed from each header value is kept; it is added
                        // with a null URI.
                        HttpCookie cookieList = HttpCookie.parse(cookie).get(0);
                        manager.getCookieStore().add(null, cookieList);
                    }
                }
            }
            // Message 2 marks a successful fetch; the error branch below uses message 1 with a
            // PlaybackError payload.
            msg = mainHandler.obtainMessage(2);
        } else {
            // getErrorStream can return null when there is no body. An empty stream is used in
            // that case, so errorBody becomes "".
            InputStream err = urlConnection.getErrorStream();
            String errorBody;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(err != null ? err : new ByteArrayInputStream(new byte[0])));
                String inputLine;
                StringBuilder sb = new StringBuilder();
                while ((inputLine = in.readLine()) != null)
                    sb.append(inputLine);
                in.close();
                errorBody = sb.toString();
            } catch (IOException ex) {
                // If reading the error body fails, the literal "metaError" is recorded as the
                // body.
                errorBody = "metaError";
                Log.getStackTraceString(ex);
            }

            String message = null;
            // Only 4xx bodies are read for a message, as Base64-encoded JSON with a "message"
            // field; any decode or parse failure leaves message null. Codes are mapped as 4xx to
            // 5122, 5xx to 5123, and any other status such as 204 or 302 to 5120.
            if (response >= 400 && response < 500) {
                try {
                    byte[] decoded = Base64.decode(errorBody, Base64.DEFAULT);
                    String jsonString = new String(decoded);
                    JSONObject errJson = new JSONObject(jsonString);
                    message = errJson.getString("message");
                } catch (Exception ignore) {}
                errorCode = 5122;
            }
            else if (response >= 500 && response < 600){
                errorCode = 5123;
            }
            else {
                errorCode = 5120;
            }

            // When the server gives no usable message, the default text for the error code is
            // used.
            if (message == null) {
                message = ErrorCodes.messageFor(errorCode);
            }
            // Records the HTTP status, the "metaError" label, the requested URL and the raw error
            // body.
            ErrorInfo errorInfo = new ErrorInfo(response, "metaError", metaURL, errorBody);
            msg = mainHandler.obtainMessage(1, new PlaybackError(errorCode, message, errorInfo));
        }
        // Posts whichever message was built, so the outcome is handled on mainHandler's thread.
        msg.sendToTarget();
    }

    /**
     * Returns whatever setMedia last stored; after a parse failure that is an empty VideoInfo.
     */
    @Override
    public final VideoInfo getCurrentMedia() {
        return currentMedia;
    }

    /**
     * Rebuilds caption tracks and currentMedia from the request, then queues work 29 on the
     * network thread. Parse failures are logged and never stop that post.
     */
    @Override
    public final void setMedia(PlaybackRequest req) {
        String type = req.metaJson;
        ArrayList<CaptionTrack> captionTracks = this.captionTracks;
        try {
            captionTracks.clear();
            // Offline requests get no caption tracks from the metadata, so captionTracks stays
            // empty and buildMediaSource returns the item without subtitles.
            if (!req.loadState.isOffline()) {
                new VariantHolder(type).addCaptions(captionTracks);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
        // An existing default handler is left in place; fetchStreamInfo casts the default to
        // CookieManager when storing cookies.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }

        try {
            VariantHolder infoFactory = new VariantHolder(type);
            Download credentials = req.drmConfig;
            String offline = "";
            // When no drmConfig is given, an empty offline path is passed to buildVideoInfo.
            if (credentials != null) {
                offline = OfflineLicense.scrubPath(credentials);
            }
            ClippedMedia mediaItem = req.mediaItem;

            currentMedia = infoFactory.buildVideoInfo(mediaItem.title, mediaItem.extras, offline, null);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // On any parse failure currentMedia becomes an empty VideoInfo, so getCurrentMedia
            // never returns a stale config.
            currentMedia = new VideoInfo();
        }
        networkHandler.post(new DispatchRunnable(this, 29, req));

    }

    /**
     * Chooses the failure class from player.D: 0 is a source error, 1 is a renderer error, and any
     * other value is an unexpected error. For source errors from a0_2, the failing URL and the
     * HTTP status (only for c0_2) select the code. For example, a c0_2 with y = 404 on a URL
     * containing "m3u8" gives 5132, and the same status on another URL gives 5112. httpCode stays
     * -1 when the cause is not c0_2, which leads to 5130 or 5114.
     */
    @Override
    public final PlaybackError createError(s1.s player) {
        int errorType = player.D;
        String type;
        Exception cause;
        int errorCode;
        int httpCode = -1;
        String info = null;
        if (errorType == 0) {
            type = "source";
            cause = player.e();
            if (cause instanceof a0_2) {
                try {
                    a0_2 sourceErr = (a0_2) cause;
                    info = sourceErr.w.a.toString();
                } catch (NullPointerException ignored) {}
                if (cause instanceof c0_2) {
                    httpCode = ((c0_2) cause).y;
                }
                if (info != null && info.contains("m3u8")) {
                    if (httpCode >= 400 && httpCode < 500) {
                        errorCode = 5132;
                    }
                    else if (httpCode >= 500 && httpCode < 600){
                        errorCode = 5133;
                    }
                    else {
                        errorCode = 5130;
                    }
                } else {
                    if (httpCode >= 400 && httpCode < 500) {
                        errorCode = 5112;
                    }
                    else if (httpCode >= 500 && httpCode < 600){
                        errorCode = 5113;
                    }
                    else {
                        errorCode = 5114;
                    }
                }
            }
            else if (cause instanceof ParserException) {
                errorCode = 6130;
            }
            else {
                errorCode = 5110;
            }
        } else if (errorType == 1) {
            type = "renderer";
            cause = player.d();
            if (cause instanceof MediaCodecDecoderException) {
                errorCode = 6122;
            } else {
                errorCode = 6120;
            }
        } else {
            type = "unexpected";
            RuntimeException unexpected = player.f();
            cause = unexpected;
            // Surface-related runtime failures get their own code, 6121, separate from the general
            // 6101.
            if (VideoPlayer.isSurfaceError(unexpected)) {
                errorCode = 6121;
            } else {
                errorCode = 6101;
            }
        }
        // The ErrorInfo carries the HTTP status or -1, the failure class, the URL when known, and
        // the cause's stack trace.
        ErrorInfo errorInfo = new ErrorInfo(httpCode, type, info, Log.getStackTraceString(cause));
        errorInfo.toString();
        Log.getStackTraceString(player);
        return new PlaybackError(errorCode, ErrorCodes.messageFor(errorCode), errorInfo);

    }

    /**
     * Builds an HLS item from sourceUrl with MIME type "application/x-mpegURL", so fetchStreamInfo
     * must already have set sourceUrl.
     */
    @Override
    public final MediaItem buildMediaSource(String mediaId, SecurityLevel securityLevel) {
        Uri source = Uri.parse(this.sourceUrl);
        b0_2 builder = new b0_2();
        builder.b = source;
        builder.c = "application/x-mpegURL";
        MediaItem item = builder.a();
        ArrayList<CaptionTrack> captionTracks = this.captionTracks;
        // With no caption tracks, the plain HLS item is returned unchanged.
        if (captionTracks.isEmpty()) {
            return item;
        }
        try {
            List<n0_2> subtitle = new ArrayList<>();
            n0_2 subject = null;
            // Each caption track becomes a WebVTT subtitle entry with its language and label,
            // keeping the list order.
            for (CaptionTrack track : captionTracks) {
                Uri captionUri = Uri.parse(track.url);
                m0_2 copied = new m0_2(captionUri);
                copied.u = t0_2.o("text/vtt");
                copied.y = track.language;
                copied.z = track.label;
                subject = new n0_2(copied);
                subtitle.add(subject);
            }

            // Starts a second builder from the first item and sets the subtitle list on it.
            b0_2 builder2 = new b0_2(item);
            builder2.h = n8.t0_2.u(subtitle);
            item = builder2.a();
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return item;
    }

    @Override
    public final void release2() {
        // The parent is released first, then the network thread's looper is stopped. Pending posts
        // that have not run are discarded.
        super.release2();
        networkThread.quit();
    }

    @Override
    public final void stop() {
        // Clearing the fetched URL and metadata means the next playback must fetch metadata again
        // before buildMediaSource can run.
        super.stop();
        this.sourceUrl = null;
        this.metadataJson = null;
    }
}
