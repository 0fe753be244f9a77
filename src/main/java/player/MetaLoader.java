/*
 * Loads the metadata JSON for one media item and passes it to the playback pipeline. The
 * constructor registers a retry receiver. After that, prepare resolves the video id, looks up
 * downloads and DRM keys, builds a LoadState, and finds or creates an analytics session. It then
 * calls loadMeta, which takes meta from one of four sources: the built-in sample JSON, an offline
 * task, a cached database row, or a network fetch whose callbacks come back to onSuccess, onError
 * and onAttemptFailed. storeMeta is the common sink. It updates the language entry and the
 * session, posts follow-up tasks, and rewrites the cached detail row. offlineEntry and
 * savedOffline are set by checkDrmKeys and prepare and read by getOfflineKeyJson and getDssMeta,
 * and prepare must run before loadMeta because loadMeta reads loadState.
 */
package player;

import com.google.common.base.Charsets;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.appcompat.widget.LanguageEntry;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.multi.MediaCache;
import app.multi.MultiWrapper;
import app.multi.SpecException;
import app.multi.SpecLog;
import broadcast.LocalBroadcast;
import cache.EventChannel;
import cache.UrlMappingResponse;
import app.playback.AppDatabase;
import app.model.ErrorReport;
import fetch.DownloadWorker;
import errors.ErrorCodes;
import fetch.MetaCallback;
import learning.AdaptiveLearningState;
import app.download.OfflineLicense;
import androidx.media3.exoplayer.offline.Download;
import playback.ClippedMedia;
import playback.PlaybackSegment;
import app.variant.VariantHolder;
import app.dispatch.RetryReceiver;
import report.ErrorReporter;
import download.DbHolder;
import download.DbProvider;
import tasks.CaseRunnable;
import kotlin.jvm.internal.Intrinsics;
import tracking.SessionFactory;
import app.compat.AccountStore;
import app.compat.CharArrayHolder;
import values.IntPair;

import app.playback2.DispatchRunnable;
import app.playback2.ErrorInfo;
import app.playback2.LoadState;

/**
 * Implements MetaCallback so that the DownloadWorker built in the constructor can report fetch
 * results back through onSuccess, onError and onAttemptFailed.
 */
public final class MetaLoader implements MetaCallback {
    public final Context appContext;
    public final ClippedMedia params;
    public final boolean mediaAlreadyLoaded;
    public final PlaybackSegment segment;
    public final String playerViewId;
    public final AppDatabase dbHelper;
    public final PlayerDelegate playerHost;
    /**
     * Holds the result of the download-index lookup in checkDrmKeys or prepare, and is null when
     * nothing is stored. getOfflineKeyJson dereferences it whenever savedOffline is false.
     */
    public Download offlineEntry = null;
    /**
     * Copied from the entry's "saved_offline" JSON flag. When true, checkDrmKeys skips the license
     * check and getOfflineKeyJson returns an empty object.
     */
    public boolean savedOffline = false;
    /**
     * Set by prepare; reportError forwards an error to the player only when the player's current
     * session is this same object.
     */
    public Object owner;
    /**
     * Created in prepare. loadMeta calls isOffline on it, so calling loadMeta before prepare would
     * dereference null.
     */
    public LoadState loadState;
    /**
     * May stay null when SessionFactory throws; onSuccess, onAttemptFailed, applyMeta and
     * storeMeta check for null before using it.
     */
    public MediaCache analyticsSession;
    public final DownloadWorker metaFetcher;
    /**
     * When true, prepare throws, and the fetch callbacks and loadMeta return without storing meta.
     */
    public boolean released = false;
    public String metaUrl;
    public String videoId;
    public int playState = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String metaJson;
    /**
     * Built with this loader, and registered in the constructor so that retry broadcasts reach it
     * from creation on.
     */
    public final RetryReceiver retryReceiver = new RetryReceiver(10, this);

    public MetaLoader(Context context, String playerViewId, ClippedMedia params, PlaybackSegment segment,
                      boolean mediaAlreadyLoaded, AppDatabase dbHelper, PlayerDelegate playerHost) {
        this.appContext = context;
        this.params = params;
        this.mediaAlreadyLoaded = mediaAlreadyLoaded;
        this.segment = segment;
        this.playerViewId = playerViewId;
        this.dbHelper = dbHelper;
        this.playerHost = playerHost;
        this.metaFetcher = new DownloadWorker(context);
        LocalBroadcast.getInstance(context).register(retryReceiver, new IntentFilter("vdo-action-retry-playback"));
    }

    /**
     * Picks a stream format from the techs listed in the meta, optionally filtered by the
     * requested list. For example, with available [dash, hlse, h6] and requested ["*", "-dash"],
     * the selection is [hlse, h6], which returns HLSE unless blocksHlse(source) is true, in which
     * case it returns null. With requested ["h6", "dash"] and no wildcard, the requested order
     * wins and H6 is returned.
     */
    public static StreamFormat selectStreamType(VariantHolder jsonParser, String[] requestedTechs, String source) {
        String[] techs = jsonParser.getTech();
        // An empty request array skips filtering, so the order given by the meta decides.
        if (requestedTechs.length != 0) {
            List available = Arrays.asList(techs);
            List requested = Arrays.asList(requestedTechs);
            ArrayList excluded = new ArrayList();
            ArrayList selected = new ArrayList();
            // "*" keeps every available tech, "-name" removes one
            boolean wildcard = false;
            if (requested.contains("*")) {
                selected.addAll(available);
                wildcard = true;
            }
            Iterator it = requested.iterator();
            while (it.hasNext()) {
                String tech = (String) it.next();
                // Exclusions are collected and removed after the loop, so "-name" works wherever
                // it appears in the list, including after "*".
                if (tech.startsWith("-")) {
                    excluded.add(tech.substring(1));
                } else if (!wildcard && available.contains(tech)) {
                    selected.add(tech);
                }
            }
            selected.removeAll(excluded);
            techs = (String[]) selected.toArray(new String[0]);
        }
        Arrays.toString(techs);
        // The first qualifying tech wins. DASH qualifies only if the license server cannot be
        // read, is null, or preferDash is true; otherwise the loop moves on to later techs.
        for (String tech : techs) {
            if ("dash".equals(tech)) {
                String dashUrl;
                try {
                    dashUrl = jsonParser.getLicenseServer();
                } catch (JSONException e) {
                    return StreamFormat.DASH;
                }
                if (dashUrl == null || CharArrayHolder.preferDash()) {
                    return StreamFormat.DASH;
                }
            } else if ("hlse".equals(tech)) {
                // A blocked hlse ends the search with null instead of trying the techs that follow
                // it.
                if (CharArrayHolder.blocksHlse(source)) {
                    return null;
                }
                return StreamFormat.HLSE;
            } else if ("h6".equals(tech)) {
                return StreamFormat.H6;
            }
        }
        // Reached when no listed tech qualified, including when filtering left the list empty.
        return null;
    }

    /**
     * Builds the key JSON for a stored offline video from two sources: the offline key from
     * getOfflineKey and the manifest path from the offline_vdos row. For example, filePath
     * "/data/v1" with manifest "m.mpd" gives ext_manf "/data/v1/m.mpd". It throws
     * IllegalStateException when either value is missing.
     */
    public static String buildOfflineKeyJson(AppDatabase appDatabase, String mediaId) throws JSONException {
        String offlineKey = appDatabase.getOfflineKey(mediaId);
        String manifestPath;
        // Locks the database object while querying, serializing with other code that synchronizes
        // on the same instance.
        synchronized (appDatabase) {
            Cursor cursor = appDatabase.helper.getReadableDatabase()
                    .query("offline_vdos", new String[]{"mediaId", "filePath", "manifest"}, "mediaId = ?",
                    new String[]{mediaId}, null, null, null);
            try {
                manifestPath = null;
                if (cursor.moveToFirst()) {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow("filePath"));
                    String manifest = cursor.getString(cursor.getColumnIndexOrThrow("manifest"));
                    // Both columns must be non-empty; otherwise manifestPath stays null and the
                    // method throws below.
                    if (!CharArrayHolder.isEmpty(filePath) && !CharArrayHolder.isEmpty(manifest)) {
                        manifestPath = filePath + File.separator + manifest;
                    }
                } else {
                    char[] chars = CharArrayHolder.CHARS;
                }
            } finally {
                // The finally block closes the cursor even when getColumnIndexOrThrow fails on a
                // missing column.
                cursor.close();
            }
        }
        if (offlineKey == null || manifestPath == null) {
            throw new IllegalStateException("Invalid entry");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ext_manf", manifestPath);
        jsonObject.put("ext_kt", "ksid");
        jsonObject.put("ext_k", offlineKey);
        return jsonObject.toString();
    }

    /**
     * For media that is neither live nor the sample, the id is extracted from playbackInfo;
     * otherwise mediaId is used unchanged. prepare catches the encoding, JSON and argument
     * exceptions this can raise.
     */
    public static String resolveVideoId(ClippedMedia clippedMedia) throws UnsupportedEncodingException, JSONException {
        if (!clippedMedia.isLive && !CharArrayHolder.isSample(clippedMedia)) {
            return CharArrayHolder.extractVideoId(clippedMedia.playbackInfo);
        }
        return clippedMedia.mediaId;
    }

    /**
     * Does nothing without a session. The session must be a MediaCache, because it is cast. A null
     * meta throws JSONException.
     */
    public static void applyMeta(MediaCache analyticsSession, String meta, ClippedMedia clippedMedia) throws UnsupportedEncodingException, JSONException {
        if (analyticsSession != null) {
            analyticsSession.logEvent("gotMeta", meta);
            // Unlike resolveVideoId, this has no sample check, so only live media uses mediaId
            // directly.
            String videoId = clippedMedia.isLive ? clippedMedia.mediaId : CharArrayHolder.extractVideoId(clippedMedia.playbackInfo);
            if (meta == null) {
                throw new JSONException("null not allowed");
            }
            JSONObject jsonObject = new JSONObject(meta);
            String[] techs = new String[0];
            // A missing or malformed "tech" array leaves techs empty instead of failing the whole
            // update.
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("tech");
                String[] parsed = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    parsed[i] = jsonArray.getString(i);
                }
                techs = parsed;
            } catch (JSONException ignored) {
            }
            // Duration is read in seconds, scaled to milliseconds, then divided back. For example,
            // 125 becomes 125000 and then 125, while a missing value (0) or -3 ends up as 0.
            long durationMs = jsonObject.optInt("duration") * 1000L;
            int duration;
            if (durationMs > 0L) {
                duration = (int) (durationMs / 1000L);
            } else {
                duration = 0;
            }
            String title = jsonObject.optString("title");
            // A closed session still gets the "gotMeta" event logged but keeps its old video info.
            if (!analyticsSession.closed) {
                JSONArray techArray = new JSONArray();
                for (String tech : techs) {
                    techArray.put(tech);
                }
                JSONObject videoInfo = new JSONObject();
                try {
                    videoInfo.put("id", videoId);
                    videoInfo.put("title", title);
                    videoInfo.put("duration", duration);
                    videoInfo.put("tech", techArray);
                } catch (JSONException e) {
                    // If building the object fails, the method returns before touching the
                    // session, so videoInfo and duration are never half-updated.
                    Log.getStackTraceString(e);
                    String tag = SpecLog.TAG;
                    return;
                }
                // Both fields are assigned under the session's lock so that other code
                // synchronizing on the session sees them change together.
                synchronized (analyticsSession) {
                    analyticsSession.videoInfo = videoInfo;
                    analyticsSession.duration = new IntPair(duration, 11);
                }
            }
        }
    }

    /**
     * Parses the entry's stored bytes as UTF-8 JSON and reads "saved_offline". Both a parse
     * failure and an absent key give false.
     */
    public static boolean isSavedOffline(Download download) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(download.a.A, Charsets.UTF_8));
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            char[] chars = CharArrayHolder.CHARS;
            jsonObject = null;
        }
        if (jsonObject != null) {
            return jsonObject.optBoolean("saved_offline", false);
        }
        return false;
    }

    /**
     * Saved-offline entries return "{}". Otherwise the stored key bytes are Base64-encoded with
     * DEFAULT flags, which insert line breaks, and placed in ext_k with an empty ext_manf. This
     * requires offlineEntry to be non-null.
     */
    public final String getOfflineKeyJson() throws JSONException {
        if (this.savedOffline) {
            return new JSONObject().toString();
        }
        String encodeToString = Base64.encodeToString(this.offlineEntry.a.y, Base64.DEFAULT);
        if (encodeToString != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ext_manf", "");
            jsonObject.put("ext_kt", "ksid");
            jsonObject.put("ext_k", encodeToString);
            return jsonObject.toString();
        }
        throw new IllegalStateException("Invalid entry");
    }

    /**
     * Returns the "dss.meta" string from the JSON nested as a string under "dlspec" in the entry's
     * stored data, or null when no entry is loaded.
     */
    public final String getDssMeta() throws JSONException {
        JSONObject jsonObject;
        Download download = this.offlineEntry;
        if (download != null) {
            jsonObject = new JSONObject(new String(download.a.A, Charsets.UTF_8));
        } else {
            jsonObject = null;
        }
        // getString throws JSONException when "dlspec" is absent, so the null return below happens
        // only when there is no entry.
        String string = jsonObject != null ? jsonObject.getString("dlspec") : null;
        if (string != null) {
            return new JSONObject(string).getString("dss.meta");
        }
        return null;
    }

    @Override
    public final void onSuccess(Object tag, String meta, long loadTime, String url, String extra) {
        this.metaJson = meta;
        this.metaUrl = url;
        MediaCache analyticsSession = this.analyticsSession;
        if (analyticsSession != null) {
            if (!analyticsSession.closed) {
                synchronized (analyticsSession) {
                    analyticsSession.metaLoadTime = loadTime;
                }
            }
        }
        if (!this.released) {
            storeMeta(meta, null);
        }
    }

    @Override
    public final void onError(Object tag, int status, String body, Throwable error, String url, String extra) {
        String message;
        int errorCode;
        if (error != null) {
            error.toString();
        }
        if (!this.released) {
            if (status >= 400 && status < 500) {
                if (status == 404) {
                    try {
                        message = new JSONObject(body).optString("message");
                    } catch (JSONException e) {
                        Log.getStackTraceString(e);
                        message = "Invalid video parameters";
                    }
                    errorCode = 5135;
                } else {
                    message = null;
                    errorCode = 5122;
                }
            } else if (status >= 500 && status < 600) {
                errorCode = 5123;
                message = null;
            } else {
                errorCode = error instanceof IOException ? 5124 : 5120;
                message = null;
            }
            // The details carry the exception's simple class name, or "MetaFetchFailure" when the
            // fetcher passed no throwable.
            String simpleName = error != null ? error.getClass().getSimpleName() : "MetaFetchFailure";
            ErrorInfo errorInfo = new ErrorInfo(status, simpleName, url, body);
            // An empty message, such as a 404 JSON body without "message", falls back to the
            // standard text for the chosen code.
            if (message == null || message.isEmpty()) {
                message = ErrorCodes.messageFor(errorCode);
            }
            reportError(new PlaybackError(errorCode, message, errorInfo));
        }
    }

    @Override
    public final void onAttemptFailed(int statusCode, String url, boolean cronetEnabled) {
        JSONObject jsonObject;
        MediaCache analyticsSession = this.analyticsSession;
        if (analyticsSession != null) {
            try {
                jsonObject = new JSONObject();
                jsonObject.put("metaUrl", url);
                jsonObject.put("statusCode", statusCode);
                jsonObject.put("isCronetEnabled", cronetEnabled);
            } catch (JSONException ignored) {
                return;
            }
            try {
                analyticsSession.logEvent("metaFailed", jsonObject.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Synchronized on the loader. Returns (found, expired) and sets offlineEntry and savedOffline
     * as side effects. A null id, a missing entry or any exception gives (false, false), with
     * exceptions reported to AppDatabase. A saved-offline entry gives (true, false).
     */
    public final synchronized Pair checkDrmKeys(Context context, String mediaId) {
        Boolean bool;
        if (mediaId == null) {
            bool = Boolean.FALSE;
            return new Pair<>(bool, bool);
        }
        DbHolder holder = DbProvider.get(context);
        try {
            this.offlineEntry = holder.downloadIndex.c(mediaId);
            if (this.offlineEntry == null) {
                bool = Boolean.FALSE;
                return new Pair<>(bool, bool);
            }
            this.savedOffline = isSavedOffline(this.offlineEntry);
            if (!this.savedOffline) {
                // The isPlayable result is used as the expired flag. When it is true, error 6187
                // is reported before the pair is returned.
                boolean expired = OfflineLicense.fromResponse(this.offlineEntry).isPlayable(context);
                if (expired) {
                    ErrorInfo errorInfo = new ErrorInfo(-1, "DRM KEYS EXPIRED", null, null);
                    reportError(new PlaybackError(6187, ErrorCodes.messageFor(6187), errorInfo));
                }
                return new Pair<>(Boolean.TRUE, expired);
            }
            return new Pair<>(Boolean.TRUE, Boolean.FALSE);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            char[] chars = CharArrayHolder.CHARS;
            AppDatabase.getInstance(context).reportError(e, null, true);
            bool = Boolean.FALSE;
            return new Pair<>(bool, bool);
        }
    }

    /**
     * Runs once per load and throws if the loader was released. A video-id failure reports 4101
     * and returns before loadState exists, so loadMeta is never reached in that case.
     */
    public final void prepare(Context context, Object obj) {
        ClippedMedia media = this.params;
        if (this.released) {
            throw new IllegalStateException();
        }
        this.owner = obj;
        MediaCache created = null;
        String spec;
        try {
            spec = this.videoId = resolveVideoId(media);
        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
            Log.getStackTraceString(e);
            ErrorInfo errorInfo = new ErrorInfo(-1, "InvalidPI", null, e.getMessage());
            reportError(new PlaybackError(4101, ErrorCodes.messageFor(4101), errorInfo));
            return;
        }
        boolean notDownloaded = false;
        boolean offlineMode = media.isLive;
        // Live media takes the same route as saved-offline media: both mark the load state as
        // offline and run the key checks.
        boolean useOffline = offlineMode || this.savedOffline;
        // When the media carries both otp and playbackInfo, the download index is consulted. A
        // missing entry or an IOException marks it notDownloaded, which suppresses the key check
        // below.
        if (!this.savedOffline && media.otp != null && media.playbackInfo != null) {
            boolean found = false;
            if (spec != null) {
                DbHolder holder = DbProvider.get(this.appContext);
                try {
                    this.offlineEntry = holder.downloadIndex.c(this.videoId);
                    if (this.offlineEntry != null) {
                        found = true;
                    }
                } catch (IOException e) {
                    Log.getStackTraceString(e);
                }
            }
            if (!found) {
                notDownloaded = true;
            }
        }
        if ((useOffline || this.savedOffline) && !notDownloaded) {
            checkDrmKeys(context, this.videoId);
        }
        LoadState newState = new LoadState();
        this.loadState = newState;
        newState.offline = useOffline;
        newState.notDownloaded = notDownloaded;
        newState.savedOffline = this.savedOffline;
        newState.mediaId = this.videoId;
        // An existing session is reused if one is registered for this id and offline flag.
        // Otherwise a new one is created and stored in the registry under Pair(mediaId, offline).
        MediaCache session = this.analyticsSession = MultiWrapper.getInstance().findEntry(this.videoId, this.loadState.isOffline());
        boolean trackingEnabled = media.isDrm;
        if (session == null) {
            MultiWrapper registry = MultiWrapper.getInstance();
            String videoId = media.mediaId;
            String otp = media.otp;
            String playbackInfo = media.playbackInfo;
            String playerId = media.customPlayerId;
            boolean local = this.loadState.isOffline();
            try {
                created = SessionFactory.create(context, videoId, playbackInfo, otp, !local,
                        SessionFactory.clientInfo(context), playerId, trackingEnabled);
                Pair pair = new Pair<>(videoId, local);
                ((ConcurrentHashMap) registry.target).put(pair, created);
            } catch (SpecException e) {
                // A SpecException leaves created null, so analyticsSession stays null and the
                // later null checks take effect.
                Log.getStackTraceString(e);
            }
            this.analyticsSession = created;
        }
        // A second key check; an entry that is found but flagged expired stops prepare before any
        // metadata is loaded.
        if (offlineMode || this.savedOffline) {
            Pair drmState = checkDrmKeys(context, this.videoId);
            boolean found = (Boolean) drmState.first;
            boolean expired = (Boolean) drmState.second;
            if (found && expired) {
                return;
            }
        }
        // The task runs on a fresh thread. quitSafely still delivers the already-posted message
        // and then ends the looper, so the thread does not linger.
        HandlerThread handlerThread = new HandlerThread("LoadSpecPreparer-cdm");
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(new CaseRunnable(14, this));
        handlerThread.quitSafely();
        if (!this.released) {
            loadMeta(this.videoId, media.customPlayerId);
        }
    }

    /**
     * Every error is passed to ErrorReporter first, and any exception from reporting is only
     * logged. The error reaches the player only when it has non-silent details, the player's state
     * is 2, and the player's session is the object given to prepare.
     */
    public final void reportError(PlaybackError playbackError) {
        try {
            ErrorReporter.report(this.analyticsSession, "LoadSpecPreparer", CharArrayHolder.describeDevice(this.appContext), playbackError);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        if (playbackError != null) {
            ErrorInfo errorInfo = playbackError.details;
            if (errorInfo != null && !errorInfo.silent) {
                int httpCode = errorInfo.httpCode;
                int code = playbackError.code;
                String message = playbackError.message;
                ErrorReport descriptor = new ErrorReport(message, code, httpCode);
                Object requester = this.owner;
                PlayerDelegate player = this.playerHost;
                // Usage is logged before the state check, so it happens for every non-silent error
                // even when no dispatch follows.
                player.usageLogger.logUsage();
                descriptor.toString();
                if (player.state == 2) {
                    PlaybackSession session = player.session;
                    if (session != null && session == requester) {
                        DispatchRunnable runnable = new DispatchRunnable(player, 23, descriptor);
                        player.mainHandler.post(runnable);
                    }
                }
            }
        }
    }

    /**
     * Takes meta from the first matching source. Sample media uses the built-in JSON. Offline
     * loads post a MediaLoadTask and return without calling storeMeta here. Otherwise the cached
     * media_item_detail row is tried, then the pre_cache_album_art table, and finally a network
     * fetch whose result arrives through onSuccess or onError.
     */
    public final void loadMeta(String mediaId, String playerId) {
        String meta;
        String annotations = null;
        boolean sample = CharArrayHolder.isSample(this.params);
        if (sample) {
            meta = "{\n  \n  \"audioOnly\": false,\n  \"ralroniaBranding\": true,\n  \"enableReportBug\": true,\n  \"aspectRatio\": 1,\n  \"playerConfig\": {\n    \"options\": {\n      \"collapseInSettings\": [\n        \"chapters\"\n      ],\n      \"confirmBeforeAutoResume\": false,\n      \"enableAirPlay\": true,\n      \"enableAutoResumeLocal\": true,\n      \"enableCaptionSearch\": true,\n      \"enableChromecast\": false,\n      \"enableChapters\": true,\n      \"enableDoubleTapSkip\": true,\n      \"enableKeyboardShortcuts\": true,\n      \"enableLockControls\": true,\n      \"enablePiP\": false,\n      \"enableChromecast\": false,\n      \"enableReportBug\": true,\n      \"enableSaveOffline\": false,\n      \"hideControlsOnPause\": true,\n      \"playbackSpeedOptions\": [\n        0.25,\n        0.5,\n        0.75,\n        1,\n        1.25,\n        1.5,\n        1.75,\n        2\n      ],\n      \"primaryColor\": \"#FF0000\",\n      \"showBackward\": true,\n      \"showCaptionsControl\": true,\n      \"showForward\": true,\n      \"showFullScreen\": true,\n      \"showPlayPauseBtn\": true,\n      \"showProgressBar\": true,\n      \"showQualityControl\": true,\n      \"showReplayAtEnd\": true,\n      \"showScrubbingPreview\": false,\n      \"showSpeedControl\": true,\n      \"showTimeText\": true,\n      \"showVolume\": true,\n      \"skipDuration\": 10,\n      \"conserveVolumeAcrossSession\": true,\n      \"conserveSpeedAcrossSession\": true,\n      \"conserveQualityAcrossSession\": true,\n      \"conserveSelectedCaptionLanguage\": true,\n      \"initialPlayButtonShape\": \"circle\",\n      \"initialDurationPosition\": \"none\"\n    }\n  }\n}";
            this.metaJson = meta;
            if (this.released) {
                return;
            }
        } else {
            if (this.loadState.isOffline()) {
                String localId = this.params.mediaId;
                HandlerThread handlerThread = new HandlerThread("LoadSpecPreparer");
                handlerThread.start();
                new Handler(handlerThread.getLooper()).post(new MediaLoadTask(this, localId, 1));
                handlerThread.quitSafely();
                return;
            }
            AppDatabase db = AppDatabase.getInstance(this.appContext);
            EventChannel cachedDetail = null;
            // try-with-resources closes the cursor, and only the first matching row is used.
            try (Cursor cursor = db.helper.getReadableDatabase()
                    .query("media_item_detail",
                    new String[]{"media_Id", "cs_session_id", "meta_data", "b64Annotations"}, "media_Id = ?",
                    new String[]{mediaId}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("media_Id"));
                    String sessionId = cursor.getString(cursor.getColumnIndexOrThrow("cs_session_id"));
                    String metaData = cursor.getString(cursor.getColumnIndexOrThrow("meta_data"));
                    String b64Annotations = cursor.getString(cursor.getColumnIndexOrThrow("b64Annotations"));
                    cachedDetail = new EventChannel(id, sessionId, metaData, b64Annotations, 12);
                }
            }
            if (cachedDetail == null) {
                // The meta URL is the base plus mediaId, with "/player/" plus playerId appended
                // when playerId is non-empty. For example, "abc" and "p1" give
                // "<base>/abc/player/p1".
                this.metaUrl = Intrinsics.stringPlus("https://dev.ralronia.com/api/meta/", mediaId);
                if (playerId != null && !playerId.isEmpty()) {
                    this.metaUrl = this.metaUrl + "/player/" + playerId;
                }
                // Only the URL path is used as the cache key, and params.posterUrl is matched
                // against the language_code column.
                String path = Uri.parse(this.metaUrl).getPath();
                String languageCode = this.params.posterUrl;
                String cachedMeta;
                synchronized (db) {
                    SQLiteDatabase readableDatabase = db.helper.getReadableDatabase();
                    String[] selectionArgs;
                    String selection;
                    // With a language code, both columns must match; without one, any row for the
                    // path is accepted.
                    if (languageCode != null) {
                        selectionArgs = new String[]{path, languageCode};
                        selection = "meta_url = ? AND language_code = ?";
                    } else {
                        selectionArgs = new String[]{path};
                        selection = "meta_url = ?";
                    }
                    Cursor cursor = readableDatabase.query("pre_cache_album_art", new String[]{"meta_data"},
                            selection, selectionArgs, null, null, null);
                    cachedMeta = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            cachedMeta = cursor.getString(cursor.getColumnIndexOrThrow("meta_data"));
                        }
                        cursor.close();
                    }
                }
                // An empty cached value counts as a miss and falls through to the network fetch.
                if (cachedMeta != null && !cachedMeta.isEmpty()) {
                    if (!this.released) {
                        storeMeta(cachedMeta, null);
                    }
                    return;
                }
                this.metaFetcher.fetch(this.metaUrl, this.params.posterUrl, this.params, this);
                return;
            }
            // A cached detail row skips both the pre-cache lookup and the network fetch.
            meta = (String) cachedDetail.metaData;
            this.metaJson = meta;
            if (this.released) {
                return;
            }
            // Annotations come only from the stored detail row, and only for media already loaded.
            annotations = this.mediaAlreadyLoaded ? (String) cachedDetail.annotations : null;
        }
        storeMeta(meta, annotations);
    }

    /**
     * Distributes newly obtained meta in a fixed order: language entry update, session update,
     * main-thread MediaLoadTask, replacement of the detail row, and a background TechSelectTask.
     * Failures in the first two steps are caught and logged so that the later steps still run.
     */
    public final void storeMeta(String meta, String annotations) {

        ClippedMedia media = this.params;
        Context ctx = this.appContext;

            try {
                VariantHolder parser = new VariantHolder(meta);
                LanguageEntry entry = parser.getLanguage();
                LanguageEntry cached = AccountStore.getInstance(ctx).find((String) entry.language);
                // diff is true when no cached entry exists, when the languages differ ignoring
                // case, or when the hashes differ. For example, entry ("en", "h1") against cached
                // ("EN", "h1") reuses the stored entry, while a cached hash "h2" saves the new
                // one.
                boolean diff = cached == null && !CharArrayHolder.isEmpty((String) entry.hash) || cached == null
                        || !((String) entry.language).equalsIgnoreCase((String) cached.language)
                        || !Objects.equals((String) entry.hash, (String) cached.hash);
                if (diff) {
                    // token changed, store the new one
                    UrlMappingResponse tokenManager = new UrlMappingResponse(ctx);
                    tokenManager.save(parser.getLanguage());
                }
                else {
                    // same token, reuse the stored one
                    AdaptiveLearningState.getInstance(ctx).apply(ctx, null, (String) cached.language);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            try {
                applyMeta(this.analyticsSession, meta, media);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

        // Posted to the main looper, so the task runs later and may start before or after the
        // database write below.
        this.mainHandler.post(new MediaLoadTask(this, meta, 0));

        AppDatabase db = AppDatabase.getInstance(ctx);
        String videoId = media.mediaId;
        String sessionId = this.analyticsSession != null ? this.analyticsSession.sessionId : null;
        // All rows are deleted first, so the table holds only the most recent media's detail,
        // which loadMeta reads back by media_Id.
        db.helper.getReadableDatabase().execSQL("delete from media_item_detail");
        ContentValues contentValues = new ContentValues();
        contentValues.put("media_Id", videoId);
        contentValues.put("cs_session_id", sessionId);
        contentValues.put("meta_data", meta);
        contentValues.put("b64Annotations", annotations);
        db.save(contentValues, "media_item_detail");

        // Uses the same start, post and quitSafely pattern as prepare, so the posted
        // TechSelectTask runs once and the thread then ends.
        HandlerThread handlerThread = new HandlerThread("bgThread");
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(new TechSelectTask(this, meta, annotations, 0));
        handlerThread.quitSafely();
    }
}
