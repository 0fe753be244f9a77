/*
 * Turns a playback request into HLS playback state and maps player errors to numbered playback
 * errors. setMedia reads the title, description and duration, then the caption list, the manifest
 * URL and the video id from the request's metadata JSON. It builds the current VideoInfo and
 * reports the outcome to mainHandler: message 1 carries a PlaybackError, and message 2 is posted
 * once the media is set up. buildMediaSource then turns the stored manifestUrl and captionTracks
 * into a MediaItem, so it must run after setMedia and before stop clears the URL. createError
 * sorts failures by their source, exception type and status into codes.
 */
package player;

import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;
import app.multi.MediaCache;
import errors.ErrorCodes;
import video.CaptionTrack;
import video.VideoInfo;
import app.model.MediaMetadata;
import security.SecurityLevel;
import app.download.OfflineLicense;
import p1.a0_2;
import p1.c0_2;
import app.variant.VariantHolder;
import s1.s;

import j1.b0_2;
import j1.m0_2;
import j1.n0_2;
import androidx.media3.common.MediaItem;
import j1.t0_2;
import androidx.media3.common.ParserException;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.playback2.ErrorInfo;
import app.compat.CharArrayHolder;

public final class HlsPlayerSource extends VideoPlayer {
	/**
	 * Set by setMedia from the "h6" manifest entry and cleared by stop; buildMediaSource parses it
	 * as the stream URI.
	 */
	public String manifestUrl;
	
	public HlsPlayerSource(Context context, ExoPlayer player, SurfaceView surface, MediaCache media) {
		super(context, player, surface, media);
	}

	@Override
	public final void setMedia(PlaybackRequest parameters) {
		try {
			// Runs first, so an unparsable duration throws NumberFormatException here and ends in
			// the outer 3100 error before any other field changes.
			loadMetadata(parameters.metaJson);
			VariantHolder parser = new VariantHolder(parameters.metaJson);
			ArrayList tracks = captionTracks;
			// tracks is the same list as captionTracks, so the list is emptied before it is
			// refilled and a request without captions drops the old ones.
			tracks.clear();
			// Captions are read unless the media is offline and already downloaded. A caption JSON
			// error is only logged, and playback goes on with whatever tracks were read.
			if (!parameters.loadState.offline || parameters.loadState.notDownloaded) {
				try {
					parser.readCaptions(captionTracks);
				} catch (JSONException e) {
					Log.getStackTraceString(e);
				}
			}
			manifestUrl = parser.getManifestUrl("h6");
			String json;
			try {
				json = CharArrayHolder.extractVideoId(parameters.mediaItem.playbackInfo);
				mediaId = json;
			} catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
				Log.getStackTraceString(e);
				// A bad video id posts message 1 with code 4101 and returns, so message 2 is never
				// sent for this request.
				String errMsg = ErrorCodes.messageFor(4101);
				ErrorInfo info = new ErrorInfo(-1, e.getClass().getSimpleName(), null, e.getMessage());
				mainHandler.obtainMessage(1, new PlaybackError(4101, errMsg, info)).sendToTarget();
				return;
			}
			// Offline and downloaded gives mode 2; every other case, including offline but not
			// downloaded, gives 1.
			int mode = (parameters.loadState.offline && !parameters.loadState.notDownloaded) ? 2 : 1;
			mediaMetadata = new MediaMetadata(mode, json, sessionToken, assetKey, durationMs);
			// Installs the shared cookieManager as the process-wide default only when no handler
			// is set yet, so an existing one is kept.
			if (CookieHandler.getDefault() == null) CookieHandler.setDefault(cookieManager);
			try {
				String license = "";
				if (parameters.drmConfig != null) license = OfflineLicense.scrubPath(parameters.drmConfig);
				VideoInfo streams = new VariantHolder(parameters.metaJson).buildVideoInfo(parameters.mediaItem.title, parameters.mediaItem.extras, license, null);
				currentMedia = streams;
			} catch (Exception e) {
				Log.getStackTraceString(e);
				// Any failure while building streams leaves an empty VideoInfo, so message 2 is
				// still posted and getCurrentMedia never returns the previous media.
				currentMedia = new VideoInfo();
			}
			mainHandler.obtainMessage(2).sendToTarget();
		} catch (JSONException | java.lang.NumberFormatException e) {
			Log.getStackTraceString(e);
			String errMsg = ErrorCodes.messageFor(3100);
			ErrorInfo info = new ErrorInfo(-1, e.getClass().getSimpleName(), null, e.getMessage());
			mainHandler.obtainMessage(1, new PlaybackError(3100, errMsg, info)).sendToTarget();
		}
	}
	
	/**
	 * A duration of "120" becomes 120000 ms; a missing "title" or "duration" throws JSONException,
	 * while a missing description becomes "NA".
	 */
	public final void loadMetadata(String json) throws JSONException {
		JSONObject metaInfo = new JSONObject(json);
		sessionToken = metaInfo.getString("title");
		assetKey = (metaInfo.has("description") ? metaInfo.getString("description") : "NA");
		durationMs = java.lang.Integer.parseInt(metaInfo.getString("duration")) * 1000;
	}
	
	@Override
	public final void stop() {
		super.stop();
		// Clearing the URL after the base stop means a later buildMediaSource needs a new setMedia
		// first.
		manifestUrl = null;
	}
	
	@Override
	public final void release2() {
		super.release2();
	}
	
	@Override
	public final void recordLicenseTimings() {}
	
	/**
	 * Static and shared by every instance; with ACCEPT_ORIGINAL_SERVER it keeps only cookies whose
	 * domain matches the server that sent them.
	 */
	public static final CookieManager cookieManager = new CookieManager();
	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}
	
	@Override
	public final VideoInfo getCurrentMedia() {
		return currentMedia;
	}
	
	@Override
	public final MediaItem buildMediaSource(String url, SecurityLevel securityLevel) {
		Uri streamRequest = Uri.parse(manifestUrl);
		b0_2 mediaItem = new b0_2();
		String drmLicence = (String) mediaState.mediaItem.mediaId;
		// getClass throws NullPointerException when the session's media id is null, before any
		// field is set.
		drmLicence.getClass();
		mediaItem.a = drmLicence;
		mediaItem.b = streamRequest;
		mediaItem.c = "application/x-mpegURL";
		MediaItem builder = mediaItem.a();
		// Without captions, the plain HLS item is returned as is.
		if (captionTracks.isEmpty()) return builder;
		try {
			ArrayList list = new ArrayList();
			Iterator iterator = captionTracks.iterator();
			while (iterator.hasNext()) {
				CaptionTrack caption = (CaptionTrack) iterator.next();
				Uri subRequest = Uri.parse(caption.url);
				m0_2 localConfig = new m0_2(subRequest);
				localConfig.u = t0_2.o("text/vtt");
				localConfig.y = caption.language;
				localConfig.z = caption.label;
				list.add(new n0_2(localConfig));
			}
			// A new b0_2 is built from the finished item, so only the subtitle list h is added on
			// top of the id, URI and MIME type.
			mediaItem = new b0_2(builder);
			mediaItem.h = n8.t0_2.u(list);
			builder = mediaItem.a();
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return builder;
	}
	
	@Override
	public final PlaybackError createError(s error) {
		// D selects the branch: 0 reads e(), 1 reads d(), and any other value reads f() and is
		// labelled "unexpected".
		int errorType = error.D;
		String errorSource = errorType == 0 ? "source" : errorType == 1 ? "renderer" : "unexpected";
		Exception exception;
		String url = null;
		int code;
		int status = -1;
		if (errorType == 0) {
			exception = error.e();
			if (exception instanceof a0_2) {
				try {
					url = ((a0_2) exception).w.a.toString();
				} catch (NullPointerException e2) {
				}
				// status stays -1 unless the a0_2 is also a c0_2, and url stays null if reading
				// w.a throws.
				if (exception instanceof c0_2) status = ((c0_2) exception).y;
				// For example, status 404 on a URL containing "m3u8" gives 5132, 503 on any other
				// URL gives 5113, and status -1 gives 5130 or 5114.
				if (url != null && url.contains("m3u8")) {
					if (status >= 400 && status < 500) code = 5132;
					else if (status >= 500 && status < 600) code = 5133;
					else code = 5130;
				} else if (status >= 400 && status < 500) {
					code = 5112;
				} else if (status >= 500 && status < 600) {
					code = 5113;
				} else {
					code = 5114;
				}
			} else if (exception instanceof ParserException) {
				code = 6130;
			} else if (exception instanceof FileNotFoundException) {
				code = 5162;
			} else {
				code = 5110;
			}
		} else if (errorType == 1) {
			exception = error.d();
			// Each CryptoException error code from 1 to 5 gets its own code; any other value falls
			// to 6196.
			if (exception instanceof MediaCodec.CryptoException) {
				int reason = ((MediaCodec.CryptoException) exception).getErrorCode();
				switch (reason) {
					case 1:
						code = 6190;
						break;
					case 2:
						code = 6191;
						break;
					case 3:
						code = 6192;
						break;
					case 4:
						code = 6193;
						break;
					case 5:
						code = 6194;
						break;
					default:
						code = 6196;
				}
			} else if (exception instanceof MediaCodecDecoderException) {
				code = 6122;
			} else {
				code = 6120;
			}
		} else {
			exception = error.f();
			if (isSurfaceError(exception)) code = 6121;
			else code = 6101;
		}
		// The ErrorInfo holds the status (-1 when none was read), the source label, the failing
		// URL and the exception's stack trace.
		ErrorInfo info = new ErrorInfo(status, errorSource, url, Log.getStackTraceString(exception));
		info.toString();
		Log.getStackTraceString(error);
		String errMsg = ErrorCodes.messageFor(code);
		return new PlaybackError(code, errMsg, info);
	}
}
