/*
 * Prepares DASH playback for a VideoPlayer subclass and turns player failures into numeric error
 * codes with messages. setMedia parses the request's metadata JSON and fills manifestUrl, baseUrl,
 * licenseKey and sourceData, then posts message 2 to mainHandler, or message 1 carrying a
 * PlaybackError when parsing fails. buildMediaSource later reads those same fields to assemble the
 * media item with license request headers and caption tracks, so it depends on setMedia having run
 * first. createError and mapDrmError walk exception chains to pick a code, and stop clears the
 * per-media fields so the next request starts empty.
 */
package player;

import android.content.Context;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import collect.RequestParams;
import content.CaptionParser;
import content.IntrinsicsLock;
import control.MethodCall;
import p1.x_2;
import p1.a0_2;
import datasource.HttpSourceFactory;
import p1.c0_2;
import drm.DrmCallbackException;
import app.drm.RequestBlockedException;
import app.drm.LicenseException;
import app.drm.k0_2;
import app.drm.n_2;
import errors.ErrorCodes;
import app.multi.MediaCache;
import playback.ClippedMedia;
import app.download.OfflineLicense;
import j1.k_2;
import j1.g0_2;
import j1.t0_2;
import androidx.media3.common.ParserException;
import androidx.media3.common.MediaItem;
import j1.b0_2;
import j1.n0_2;
import j1.m0_2;
import j1.f0_2;
import video.CaptionTrack;
import video.VideoInfo;
import app.model.MediaMetadata;
import androidx.media3.exoplayer.offline.Download;
import f2.q_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.variant.VariantHolder;
import app.playback2.ErrorInfo;
import app.playback.AppDatabase;
import security.SecurityLevel;
import com.google.common.base.Charsets;
import app.compat.CharArrayHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import javax.net.ssl.SSLHandshakeException;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;

public final class DashMediaSource extends VideoPlayer {

    /**
     * Shared by every instance; its policy is set in the static block, and setMedia installs it as
     * the default CookieHandler only when none is set yet.
     */
    public static final CookieManager cookieManager = new CookieManager();

    /**
     * Key set id decoded from the base64 ext_k field of offlineKeyJson for offline downloads that
     * are not savedOffline. It is copied into the offline license config and passed to the timing
     * query in recordLicenseTimings.
     */
    public byte[] licenseKey;
    /**
     * Online this is the dash manifest URL from the metadata. Offline it is a file path from
     * ext_manf, parsed with Uri.fromFile, or an empty string for savedOffline downloads.
     */
    public String manifestUrl;
    /**
     * License server URL. Online and savedOffline loads keep only the part before the first "/wv",
     * so "a/b/wv/c" becomes "a/b"; other offline loads keep the full URL.
     */
    public String baseUrl;
    /**
     * Taken from the request's Download, so it is only set offline. buildMediaSource reuses it as
     * the media item and decodes its A bytes as caption JSON.
     */
    public q_2 sourceData;

    /**
     * Walks the cause chain of a LicenseException to a (code, message) pair. The direct cause
     * picks the branch, and for a DrmCallbackException that wraps a KeyRequestException, the key
     * request's own cause, error code and response code refine the result. Anything unmatched,
     * including a null cause, falls back to 1250.
     */
    public static Pair<Integer, String> mapDrmError(LicenseException licenseException) {
        Throwable throwable = licenseException.getCause();
        if (throwable == null) {
            return createErrorPair(1250);
        }
        if (throwable instanceof NotProvisionedException) {
            return createErrorPair(1253);
        }
        if (throwable instanceof ResourceBusyException) {
            return createErrorPair(6161);
        }
        if (throwable instanceof DrmCallbackException) {
            Throwable drmThrowable = throwable.getCause();
            if (drmThrowable instanceof RequestBlockedException) {
                return createErrorPair(6187);
            }
            if (drmThrowable instanceof KeyRequestException) {
                KeyRequestException keyRequestException = (KeyRequestException) drmThrowable;
                // Type 2 selects the first code of each pair below, and any other type selects the
                // second.
                boolean isLicenseError = keyRequestException.type == 2;
                Throwable sourceThrowable = drmThrowable.getCause();
                // Example: a c0_2 cause whose y is 503 gives 5152 for type 2, otherwise 6179. A y
                // outside 400–599 gives 5153 or 6197.
                if (sourceThrowable instanceof c0_2) {
                    int responseCode = ((c0_2) sourceThrowable).y;
                    if (responseCode >= 400 && responseCode < 500) {
                        return isLicenseError ? createErrorPair(2005) : createErrorPair(6178);
                    }
                    if (responseCode >= 500 && responseCode < 600) {
                        return isLicenseError ? createErrorPair(5152) : createErrorPair(6179);
                    }
                    return isLicenseError ? createErrorPair(5153) : createErrorPair(6197);
                }
                // These codes do not depend on the type; a CertificateException behind the
                // handshake failure gives 5154, any other gives 5156.
                if (sourceThrowable instanceof SSLHandshakeException) {
                    return sourceThrowable.getCause() instanceof CertificateException
                            ? createErrorPair(5154) : createErrorPair(5156);
                }
                // Checked after SSLHandshakeException because that class is itself an IOException
                // and would otherwise be caught here.
                if (sourceThrowable instanceof IOException) {
                    return isLicenseError ? createErrorPair(5151) : createErrorPair(6198);
                }
                // A positive errorCode carried by the exception takes priority over its response
                // code, and the exception's own message is returned instead of the ErrorCodes
                // lookup.
                if (keyRequestException.errorCode > 0) {
                    return Pair.create(keyRequestException.errorCode, keyRequestException.message);
                }
                // Same ranges as the c0_2 case, but read from the exception's responseCode; 0 or
                // any other non-4xx/5xx value ends at 5150 or 6177.
                int statusCode = keyRequestException.responseCode;
                if (statusCode >= 400 && statusCode < 500) {
                    return isLicenseError ? createErrorPair(2005) : createErrorPair(6178);
                }
                if (statusCode >= 500 && statusCode < 600) {
                    return isLicenseError ? createErrorPair(5152) : createErrorPair(6179);
                }
                return isLicenseError ? createErrorPair(5150) : createErrorPair(6177);
            }
            // A DrmCallbackException whose cause is neither RequestBlockedException nor
            // KeyRequestException gets the generic code.
            return createErrorPair(1250);
        }
        if (throwable instanceof MediaCryptoException) {
            return createErrorPair(6163);
        }
        if (throwable instanceof DeniedByServerException) {
            return createErrorPair(6164);
        }
        // Only the message text separates these state failures. The checks run in order so the
        // first matching phrase wins, and a null or unmatched message gives 6156.
        if (throwable instanceof MediaDrm.MediaDrmStateException) {
            String message = throwable.getMessage();
            if (message != null && message.contains("Failed to get provision request")) {
                return createErrorPair(6176);
            }
            if (message != null && message.contains("Failed to handle provision response")) {
                return createErrorPair(6181);
            }
            if (message != null && message.contains("Failed to get key request")) {
                return createErrorPair(6166);
            }
            if (message != null && message.contains("Failed to handle key response")) {
                return createErrorPair(6172);
            }
            if (message != null && message.contains("Failed to restore keys")) {
                return createErrorPair(6186);
            }
            return createErrorPair(6156);
        }
        // MediaDrmResetException exists only from API 23, so the version check comes before the
        // instanceof test on older releases.
        if (Build.VERSION.SDK_INT >= 23 && throwable instanceof MediaDrmResetException) {
            return createErrorPair(6157);
        }
        if (throwable instanceof IllegalStateException) {
            String message = throwable.getMessage();
            // An unsupported-uuid message is reported with the generic 1250; any other
            // IllegalStateException gets 6155.
            return message != null && message.contains("Media does not support uuid")
                    ? createErrorPair(1250) : createErrorPair(6155);
        }
        return createErrorPair(1250);
    }

    /**
     * Looks up the message for a code in ErrorCodes. Every branch of mapDrmError uses it except
     * the one that takes the positive errorCode.
     */
    public static Pair<Integer, String> createErrorPair(int code) {
        return Pair.create(code, ErrorCodes.messageFor(code));
    }

    /**
     * Builds the PlaybackError for a player exception. The D value of the exception chooses which
     * wrapped exception to read and a sourceType label, and nested checks then choose the code.
     * The resulting ErrorInfo records the status, label, URL and stack trace of the chosen
     * exception.
     */
    @Override
    public final PlaybackError createError(s1.s exoException) {
        String sourceType;
        int errorCode;
        String errorMessage = null;
        String errorUrl = null;
        // Stays -1 unless the exception is a c0_2, which sends the URL checks below to their
        // non-4xx/5xx codes.
        int httpStatusCode = -1;
        Exception exception;
        switch (exoException.D) {
            case 0:
                sourceType = "source";
                exception = exoException.e();
                if (exception instanceof LicenseException) {
                    Pair<Integer, String> value = mapDrmError((LicenseException) exception);
                    errorCode = value.first;
                    errorMessage = value.second;
                } else if (exception instanceof a0_2) {
                    // Reading the URL through the w chain can meet a null; the URL then stays
                    // null, and the codes for URLs without "mpd" are used.
                    try {
                        errorUrl = ((a0_2) exception).w.a.toString();
                    } catch (NullPointerException ignored) {

                    }
                    if (exception instanceof c0_2) {
                        httpStatusCode = ((c0_2) exception).y;
                    }
                    // URLs containing "mpd" get the 513x codes and all others the 511x codes. For
                    // example, status 404 gives 5132 on a URL with "mpd" and 5112 elsewhere, while
                    // -1 gives 5130 or 5114.
                    if (errorUrl != null && errorUrl.contains("mpd")) {
                        if (httpStatusCode >= 400 && httpStatusCode < 500) {
                            errorCode = 5132;
                        }
                        else if (httpStatusCode >= 500 && httpStatusCode < 600) {
                            errorCode = 5133;
                        }
                        else {
                            errorCode = 5130;
                        }
                    }
                    else {
                        if (httpStatusCode >= 400 && httpStatusCode < 500) {
                            errorCode = 5112;
                        }
                        else if (httpStatusCode >= 500 && httpStatusCode < 600) {
                            errorCode = 5113;
                        }
                        else {
                            errorCode = 5114;
                        }
                    }
                } else if (exception instanceof ParserException) {
                    errorCode = 6130;
                } else {
                    // Offline, a missing file is kept apart from other read failures. For an x_2
                    // exception the whole cause chain is searched for FileNotFoundException;
                    // otherwise only the exact placeholder data source message counts. The result
                    // is 5161 for a missing file, 5160 otherwise, and 5110 online.
                    if (mediaState.loadState.isOffline()) {
                        Throwable throwable = exception;
                        boolean isFileNotFound = false;
                        if (exception instanceof x_2) {
                            loop:
                            while (throwable != null) {
                                if (throwable instanceof FileNotFoundException) {
                                    isFileNotFound = true;
                                    break loop;
                                }
                                throwable = throwable.getCause();
                            }
                        }
                        else if ("PlaceholderDataSource cannot be opened".equals(exception.getMessage())) {
                            isFileNotFound = true;
                        }
                        errorCode = isFileNotFound ? 5161 : 5160;
                    }
                    else {
                        errorCode = 5110;
                    }
                }
                break;
            // The renderer case reads the exception through d() instead of e().
            case 1:
                sourceType = "renderer";
                exception = exoException.d();
                int codingErrorCode;
                if (exception instanceof LicenseException) {
                    Pair<Integer, String> value = mapDrmError((LicenseException) exception);
                    errorCode = value.first;
                    errorMessage = value.second;
                } else if (exception instanceof MediaCodec.CryptoException) {
                    // CryptoException error codes 1 to 5 map in order onto 6190–6194, and any
                    // other value, including 0, gives 6196.
                    codingErrorCode = ((MediaCodec.CryptoException) exception).getErrorCode();
                    if (codingErrorCode == 1) {
                        errorCode = 6190;
                    } else if (codingErrorCode == 2) {
                        errorCode = 6191;
                    } else if (codingErrorCode == 3) {
                        errorCode = 6192;
                    } else if (codingErrorCode == 4) {
                        errorCode = 6193;
                    } else if (codingErrorCode == 5) {
                        errorCode = 6194;
                    } else {
                        errorCode = 6196;
                    }
                } else if (exception instanceof MediaCodecDecoderException) {
                    errorCode = 6122;
                } else {
                    errorCode = 6120;
                }
                break;
            // Any D other than 0 or 1 lands here. The exception is cast to RuntimeException for
            // isSurfaceError, which picks 6121 over 6101.
            default:
                sourceType = "unexpected";
                exception = exoException.f();
                errorCode = isSurfaceError((RuntimeException) exception) ? 6121 : 6101;
                break;
        }
        ErrorInfo errorInfo = new ErrorInfo(
                httpStatusCode, sourceType, errorUrl, Log.getStackTraceString(exception));
        errorInfo.toString();
        Log.getStackTraceString(exoException);
        // Neither code is produced by the branches above, so it can only arrive through a
        // KeyRequestException's own positive errorCode in mapDrmError.
        if (errorCode == 2036 || errorCode == 2039) {
            MethodCall methodCall = MethodCall.forContext(appContext);
            methodCall.session = null;
        }
        // The message is still null unless mapDrmError supplied one.
        if (errorMessage == null) {
            errorMessage = ErrorCodes.messageFor(errorCode);
        }
        return new PlaybackError(errorCode, errorMessage, errorInfo);
    }

    /**
     * Assembles the playable item from the fields set by setMedia. It builds a DRM config whose
     * license requests carry the headers below, then either reuses the downloaded request or
     * builds a DASH item from a URI. Any caption tracks are then attached as subtitle
     * configurations.
     */
    @Override
    public final MediaItem buildMediaSource(String downloadUrl, SecurityLevel minSecurityLevel) {
        // Offline, manifestUrl holds a local file path; online it holds a URL.
        Uri mpdUri = mediaState.loadState.isOffline()
                ? Uri.fromFile(new File(manifestUrl))
                : Uri.parse(manifestUrl);
        String widevineUrl = baseUrl;
        byte[] offlineLicenseId = licenseKey;
        g0_2 drmConfig;
        // Online loads and savedOffline downloads use the streaming header set. Other offline
        // downloads get the offline set, which includes the stored key set id.
        if (!mediaState.loadState.isOffline() || mediaState.loadState.savedOffline) {
            Context context = appContext;
            String package_name = context == null
                    ? null : context.getApplicationContext().getPackageName();
            String href = appContext.getSharedPreferences(
                    "VdoZenPlayerSharedPreference", 0).getString("href", null);
            // Sent as l3EnforcementValue: true when the minimum level is L3 or the metadata passes
            // CharArrayHolder.isValidUri.
            boolean enablePlayReady = minSecurityLevel == SecurityLevel.L3
                    || (mediaState.metaJson != null && CharArrayHolder.isValidUri(mediaState.metaJson));
            // Stays null when the metadata has no dash.fallbackLicenseServers array or fails to
            // parse, and the header is then left out.
            String fallbackLicenseArray = null;
            if (mediaState != null) {
                try {
                    String title = mediaState.metaJson;
                    // Throwing here sends missing metadata through the same logged catch as
                    // malformed JSON, so the license config is still built.
                    if (title == null) {
                        throw new JSONException("null not allowed");
                    }
                    JSONObject json = new JSONObject(title);
                    json = json.getJSONObject("dash");
                    if (json.has("fallbackLicenseServers")) {
                        fallbackLicenseArray =
                                json.getJSONArray("fallbackLicenseServers").toString();
                    }
                }
                catch (JSONException jsonException) {
                    Log.getStackTraceString(jsonException);
                }
            }
            // Headers whose source value is null are left out rather than sent.
            HashMap<String, String> headers = new HashMap<>();
            if (package_name != null) {
                headers.put("packageName", package_name);
            }
            headers.put("wrapped", "wrapped");
            if (mediaState.mediaItem.otp != null) {
                headers.put("otp", mediaState.mediaItem.otp);
            }
            if (mediaState.mediaItem.playbackInfo != null) {
                headers.put("playbackInfo", mediaState.mediaItem.playbackInfo);
            }
            if (mediaState.playerViewId != null) {
                headers.put("playerViewId", mediaState.playerViewId);
            }
            if (mediaState.mediaItem.title != null) {
                headers.put("videoId", mediaState.mediaItem.title);
            }
            headers.put("l3EnforcementValue", enablePlayReady ? "true" : "false");
            if (mediaState.integrityCloudId != null) {
                headers.put("integrityCloudId", mediaState.integrityCloudId);
            }
            if (href != null) {
                headers.put("href", href);
            }
            // The downloadUrl argument is sent under the userAgent key.
            if (downloadUrl != null) {
                headers.put("userAgent", downloadUrl);
            }
            if (fallbackLicenseArray != null) {
                headers.put("fallbackLicenseServerArray", fallbackLicenseArray);
            }
            // baseUrl becomes the license URI of the config; a null baseUrl leaves it null.
            f0_2 widevineConfig = new f0_2(k_2.d);
            widevineConfig.b = widevineUrl == null ? null : Uri.parse(widevineUrl);
            widevineConfig.licenseHeaders = RequestParams.from(headers);
            drmConfig = new g0_2(widevineConfig);
        }
        else {
            Context context = appContext;
            String package_name = context == null
                    ? null : context.getApplicationContext().getPackageName();
            boolean isL3Enforced = minSecurityLevel == SecurityLevel.L3
                    || (mediaState.metaJson != null && CharArrayHolder.isValidUri(mediaState.metaJson));
            HashMap<String, String> headers = new HashMap<>();
            if (package_name != null) {
                headers.put("packageName", package_name);
            }
            // Marker headers used only for offline playback. Here userAgent is a fixed value
            // instead of downloadUrl, and no href or fallback server headers are sent.
            headers.put("failOnKeyRequestWithExpiry", "failOnKeyRequestWithExpiry");
            headers.put("wrapped", "wrapped");
            if (mediaState.mediaItem.otp != null) {
                headers.put("otp", mediaState.mediaItem.otp);
            }
            if (mediaState.mediaItem.playbackInfo != null) {
                headers.put("playbackInfo", mediaState.mediaItem.playbackInfo);
            }
            if (mediaState.playerViewId != null) {
                headers.put("playerViewId", mediaState.playerViewId);
            }
            if (mediaState.mediaItem.title != null) {
                headers.put("videoId", mediaState.mediaItem.title);
            }
            headers.put("l3EnforcementValue", isL3Enforced ? "true" : "false");
            headers.put("userAgent", "SampleDash");
            headers.put("offlinePlayback", "offlinePlayback");
            f0_2 widevineConfig = new f0_2(k_2.d);
            widevineConfig.b = widevineUrl == null ? null : Uri.parse(widevineUrl);
            widevineConfig.licenseHeaders = RequestParams.from(headers);
            // Copied so the config does not share the licenseKey array; it is null when setMedia
            // decoded no key.
            widevineConfig.keySetId = offlineLicenseId != null
                    ? Arrays.copyOf(offlineLicenseId, offlineLicenseId.length) : null;
            drmConfig = new g0_2(widevineConfig);
        }

        MediaItem captions;
        // A download's stored request is reused only for offline loads that carry a Download;
        // every other case builds a new DASH item.
        if (mediaState.loadState.isOffline() && mediaState.drmConfig != null) {
            MediaItem init = sourceData.toSessionRequest();
            b0_2 builder = new b0_2(init);
            String mediaTitle = mediaState.mediaItem.title;
            // requireNonNull fails fast with NullPointerException when the media item has no
            // title.
            Objects.requireNonNull(mediaTitle);
            builder.a = mediaTitle;
            builder.b(drmConfig);
            captions = builder.a();
            q_2 request = sourceData;
            // Captions stored with the download: pairs of file path and caption details
            ArrayList<Pair<String, CaptionTrack>> storedCaptions = new ArrayList<>();
            try {
                // A parse failure is logged and keeps whatever entries were added before it,
                // possibly none.
                JSONArray jsonArray = new JSONObject(new String(request.A, Charsets.UTF_8))
                        .getJSONArray("captions");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject captionJson = jsonArray.getJSONObject(i);
                    String captionPath = captionJson.getString("caption_path");
                    CaptionTrack captionInfo = CaptionParser.parse(captionJson.getJSONObject("caption_info"));
                    storedCaptions.add(new Pair<>(captionPath, captionInfo));
                }
            } catch (JSONException jsonException) {
                Log.getStackTraceString(jsonException);
            }
            // Only captions whose file still exists on disk are added, each rebuilt with its
            // stored path and the saved language, label, default flag and name.
            for (Pair<String, CaptionTrack> entry : storedCaptions) {
                CaptionTrack data = entry.second;
                CaptionTrack caption = new CaptionTrack(
                        entry.first, data.language, data.label, data.isDefault, data.captionName);
                if (new File(entry.first).exists()) {
                    captionTracks.add(caption);
                }
            }
        }
        else {
            Uri localUri;
            try {
                // A local URI from IntrinsicsLock takes priority. A null result or any exception
                // falls back to mpdUri, and an exception is also reported through AppDatabase.
                Uri uri = IntrinsicsLock.resolveLocalUri(
                        appContext, mediaId, mediaState.metaJson,
                        mediaState.mediaItem.mediaId);
                if (uri != null) {
                    localUri = uri;
                } else {
                    localUri = mpdUri;
                }
            }
            catch (Exception e) {
                AppDatabase.getInstance(appContext).reportError(e, null, true);
                localUri = mpdUri;
            }
            b0_2 builder = new b0_2();
            String dashUrl = (String) mediaState.loadState.mediaId;
            // The load state's mediaId is cast to String and must be non-null.
            Objects.requireNonNull(dashUrl);
            builder.a = dashUrl;
            builder.b = localUri;
            builder.c = "application/dash+xml";
            builder.b(drmConfig);
            captions = builder.a();
        }
        // Each caption becomes a text/vtt subtitle configuration with its language and label. If
        // any step fails, the error is logged and the item is returned without subtitles, because
        // captions is reassigned only after the loop ends.
        if (!captionTracks.isEmpty()) {
            try {
                ArrayList<n0_2> subtitleConfigs = new ArrayList<>();
                for (CaptionTrack info : captionTracks) {
                    Uri uri = Uri.parse(info.url);
                    m0_2 subtitleBuilder = new m0_2(uri);
                    subtitleBuilder.u = t0_2.o("text/vtt");
                    subtitleBuilder.y = info.language;
                    subtitleBuilder.z = info.label;
                    subtitleConfigs.add(new n0_2(subtitleBuilder));
                }
                b0_2 builder = new b0_2(captions);
                builder.h = n8.t0_2.u(subtitleConfigs);
                captions = builder.a();
            }
            catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return captions;
    }

    @Override
    public final void release2() {
        super.release2();
    }

    @Override
    public final void setMedia(PlaybackRequest request) {
        String title = request.metaJson;
        VariantHolder jsonParser;
        String url;
        try {
            parseMetadata(title);
            jsonParser = new VariantHolder(title);
            // Captions are cleared for every request but read from metadata only online; offline
            // captions come from the download in buildMediaSource.
            captionTracks.clear();
            try {
                if (!request.loadState.isOffline()) {
                    jsonParser.readCaptions(captionTracks);
                }
            }
            catch (JSONException exception) {
                Log.getStackTraceString(exception);
            }
            if (!request.loadState.isOffline()) {
                manifestUrl = jsonParser.getManifestUrl("dash");
            }
            url = jsonParser.getLicenseServer();
        }
        catch (JSONException | NumberFormatException exception) {
            Log.getStackTraceString(exception);
            String message = ErrorCodes.messageFor(3100);
            String source = exception.getClass().getSimpleName();
            ErrorInfo errorInfo = new ErrorInfo(-1, source, null, exception.getMessage());
            Message msg = mainHandler.obtainMessage( 1, new PlaybackError(3100, message, errorInfo));
            msg.sendToTarget();
            return;
        }
        Download download = request.drmConfig;
        ClippedMedia clippedVideo = request.mediaItem;
        if (request.loadState.isOffline()) {
            try {
                mediaId = clippedVideo.title;
                if (request.loadState.savedOffline) {
                    // Example: "x/y/wv/z" is cut to "x/y". A URL without "/wv" throws
                    // IllegalArgumentException and ends in error 4101.
                    int index = url.indexOf("/wv");
                    if (index < 0) {
                        throw new IllegalArgumentException();
                    }
                    url = url.substring(0, index);
                }
                baseUrl = url;

                // savedOffline downloads get an empty manifest path, and other offline downloads
                // take ext_manf from offlineKeyJson.
                if (request.loadState.savedOffline) {
                    manifestUrl = "";
                }
                else {
                    manifestUrl = new JSONObject(request.offlineKeyJson).getString("ext_manf");
                }

                if (download != null) {
                    sourceData = download.a;
                }

                if (!request.loadState.savedOffline) {
                    JSONObject labelJson = new JSONObject(request.offlineKeyJson);
                    // Base64.decode throws IllegalArgumentException on malformed input, which the
                    // catch below turns into 4101.
                    licenseKey = Base64.decode(labelJson.getString("ext_k"), Base64.DEFAULT);
                }
            }
            catch (JSONException | IllegalArgumentException | NullPointerException exception) {
                Log.getStackTraceString(exception);
                String message = ErrorCodes.messageFor(4101);
                int code = 4101;
                String source = exception.getClass().getSimpleName();
                ErrorInfo errorInfo = new ErrorInfo(
                        -1, source, null, exception.getMessage());
                Message msg = mainHandler.obtainMessage( 1, new PlaybackError(code, message, errorInfo));
                msg.sendToTarget();
                return;
            }
        }
        else {
            try {
                // Online, the media id is extracted from the playback info, and the license URL is
                // always cut at "/wv".
                mediaId = CharArrayHolder.extractVideoId(clippedVideo.playbackInfo);
                int index = url.indexOf("/wv");
                if (index < 0) {
                    throw new IllegalArgumentException();
                }
                baseUrl = url.substring(0, index);
            }
            catch (JSONException | UnsupportedEncodingException
                    | IllegalArgumentException exception) {
                Log.getStackTraceString(exception);
                String message = ErrorCodes.messageFor(4101);
                int code = 4101;
                String source = exception.getClass().getSimpleName();
                ErrorInfo errorInfo = new ErrorInfo(
                        -1, source, null, exception.getMessage());
                Message msg = mainHandler.obtainMessage( 1, new PlaybackError(code, message, errorInfo));
                msg.sendToTarget();
                return;
            }
        }
        // 2 for offline loads and 1 for online loads, passed as the first argument of
        // MediaMetadata.
        int offset = request.loadState.isOffline() ? 2 : 1;
        mediaMetadata = new MediaMetadata(
                offset, mediaId, sessionToken, assetKey, durationMs);
        // An existing default handler is left in place; the shared manager is installed only when
        // none is set.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }
        try {
            VariantHolder mediaInfoParser = new VariantHolder(title);
            // Building the VideoInfo is not fatal. On failure an empty VideoInfo is used, and
            // message 2 is still sent.
            String download_path = download != null ? OfflineLicense.scrubPath(download) : "";
            currentMedia = mediaInfoParser.buildVideoInfo(
                    clippedVideo.title, clippedVideo.extras, download_path, null);
        } catch (Exception exception) {
            Log.getStackTraceString(exception);
            currentMedia = new VideoInfo();
        }
        Message msg = mainHandler.obtainMessage(2);
        msg.sendToTarget();
    }

    @Override
    public final void recordLicenseTimings() {
        long playbackDuration = -1;
        long licenseDuration = -1;
        try {
            HttpSourceFactory sourceFactory = new HttpSourceFactory();
            sourceFactory.userAgent = "SampleDash";
            k0_2 sessionHolder = k0_2.create(
                    baseUrl, sourceFactory, new n_2());
            Pair<Long, Long> durationPair = sessionHolder
                    .c(licenseKey);
            // The first value of the pair is logged as license and the second as playback.
            licenseDuration = durationPair.first;
            playbackDuration = durationPair.second;
            sessionHolder.thread.quit();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            MediaCache serverResponse = eventSink;
            if (serverResponse != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("license", licenseDuration);
                jsonObject.put("playback", playbackDuration);
                serverResponse.logEvent("licenseDuration", jsonObject.toString());
            }
        }
        catch (Exception exception) {
            Log.getStackTraceString(exception);
        }
    }

    /**
     * Reads title, an optional description that defaults to "NA", and duration, which must be a
     * numeric string. For example, "90" gives a durationMs of 90000, while a non-numeric value
     * throws NumberFormatException, which setMedia reports as 3100.
     */
    public final void parseMetadata(String metadata) throws JSONException {
        JSONObject json = new JSONObject(metadata);
        sessionToken = json.getString("title");
        assetKey = json.has("description") ? json.getString("description") : "NA";
        durationMs = Integer.parseInt(json.getString("duration")) * 1000;
    }

    @Override
    public final VideoInfo getCurrentMedia() {
        return currentMedia;
    }

    @Override
    public final void stop() {
        // Clears the per-media fields after the parent's stop, so buildMediaSource cannot reuse a
        // previous request's manifest, license URL or key.
        super.stop();
        manifestUrl = null;
        baseUrl = null;
        licenseKey = null;
        sourceData = null;
    }

    public DashMediaSource(Context context, ExoPlayer player, SurfaceView surface, MediaCache media) {
        super(context, player, surface, media);
    }

    static {
        // Only cookies from the server that set them are accepted, following the CookiePolicy
        // rule.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
