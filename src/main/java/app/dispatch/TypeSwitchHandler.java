/*
 * Routes many unrelated callback interfaces through one class, where each instance wraps a single
 * `target` object and a numeric `kind`, and every method casts `target` to the type that method
 * expects. The constructors set both fields, and `target` is public, so only the methods that
 * match the stored object can run; any other method throws ClassCastException, or
 * NullPointerException when `target` is null. The larger paths are these: Cast session lifecycle
 * callbacks that update an m1_2 target and emit events; CastVdoPlayer metadata handling that turns
 * a JSON reply into a Cast load request or a posted error; key-list building with unique random
 * ids; and MP4-boxed WebVTT sample parsing. The smaller methods forward to MediaCodec, a
 * ContentProviderClient, menu and window delegates, DRM condition objects, billing and listener
 * slots. Of all the methods, only showPlaybackDialog reads `kind`.
 */
package app.dispatch;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.internal.cast.c2_2;
import com.google.android.gms.internal.cast.d2_2;
import com.google.android.gms.internal.cast.m1_2;
import com.google.android.gms.internal.cast.n1_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.t5_2;
import com.google.android.gms.internal.cast.y1_2;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.compat.CharArrayHolder;
import cast.vdo.CastVdoPlayer;
import cast.vdo.ErrorDispatcher;
import app.compat.MultiTypeHolder;
import cast.vdo.PlaybackState;
import app.player.ClearStorageSheet;
import app.player.MenuListener;
import app.media.MediaAdapter;
import app.model.PositionTracker;
import app.player2.VdoPlayerFragment2;
import async.SuccessListener;
import billing.BillingParams;
import billing.ProductRequest;
import binding.ViewBinder;
import castmedia.LoadOptions;
import castmedia.LoadRequest;
import com.google.android.gms.cast.MediaMetadata;
import castsession.CastRuntime;
import castsession.DeviceSession;
import castsession.ReceiverSession;
import castsession.SessionListener;
import castui.ImagePane;
import util.Checks;
import codec.BufferQueue;
import common.CryptoEngine;
import common.InstanceFactory;
import kotlin.jvm.internal.Intrinsics;
import common.ProviderFactory;
import support.SheetFactory;
import control.Controllable;
import cues.TextCue;
import cues.TextCueBuilder;
import decoder.CryptoData;
import decoding.ChannelNames;
import drm.DrmEventListener;
import drm.LicenseHelper;
import events.EventListener;
import events.ListenerHost;
import fonts.ProviderQuery;
import formats.DataRateFormatter;
import imaging.BitmapCallback;
import images.PosterImage;
import inject.ContextSource;
import keyhandles.KeyHandle;
import keyhandles.KeyRegistry;
import keys.KeyEntry;
import keys.KeyList;
import keys.KeyListBuilder;
import keys.KeyMaterial;
import keys.KeyRecipe;
import keys.PrefixType;
import keys.SessionBridge;
import listeners.ListenerSlot;
import loading.LoadCallback;
import logging.LogWriter;
import app.model.ErrorReport;
import video.VideoInfo;
import video.CaptionTrack;
import menu.MenuCallback;
import menu.MenuNode;
import menu.PresenterCallback;
import app.variant.VariantHolder;
import parsing.ByteReader;
import parsing.Platform;
import parsing.Receiver;
import playback.ClippedMedia;
import playback.PlaybackStateListener;
import player.ShutterCallback;
import meta.MetaParser;
import provide.ValueProvider;
import rand.Randoms;
import result.ActivityOutcome;
import result.ResultCallback;
import app.emoji.DispatchTask;
import screens.HostScreen;
import app.player3.PlayerSettingsSheet;
import media.source.PeriodId;
import subtitles.ParsedSubtitle;
import subtitles.SampleParser;
import app.subtitle.TimedCues;
import tasks.ThreadTask;
import text.Encodings;
import timing.ClockListener;
import timing.ClockState;
import unnamed.DefaultState;
import validate.Conditions;
import vtt.CueInfoBuilder;
import vtt.CueParser;
import widgets.MarkerView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypeSwitchHandler implements PresenterCallback, MenuCallback, ProviderQuery, ClockListener,
        DrmEventListener, BufferQueue, LoadCallback, SampleParser, ResultCallback, SuccessListener,
        BitmapCallback, ValueProvider, SessionListener, Controllable, InstanceFactory, ShutterCallback, MenuListener,
        ListenerHost {

    /**
     * Set by every constructor. Only showPlaybackDialog reads it afterwards: 26 takes the marker
     * path, and every other value takes the fragment path.
     */
    public int kind;
    /**
     * The object that each method casts to its own expected type. The constructors set it, and
     * setProductList replaces it.
     */
    public Object target;

    /**
     * Leaves `target` null with kind 13, so only the methods that null-check `target` (close,
     * queryProvider) can run safely until `target` is assigned.
     */
    public TypeSwitchHandler() {
        this.kind = 13;
    }

    /**
     * Forwards the node only when the ActionMenuView has a callback in P. Otherwise the call is
     * dropped silently.
     */
    @Override
    public final void setMenuCallback(MenuNode menuNode) {
        MenuCallback callback = ((ActionMenuView) this.target).P;
        if (callback != null) {
            callback.setMenuCallback(menuNode);
        }
    }

    /**
     * Stores the session in h, then decides which n1_2 goes in g. The held one is kept if
     * g(sessionId) accepts it. Otherwise one is rebuilt from SharedPreferences, and if that is
     * also rejected, a fresh one is made. In every branch an event is then built and sent with
     * code 226.
     */
    @Override
    public final void onSessionResuming(ReceiverSession session, String sessionId) {
        DeviceSession deviceSession = (DeviceSession) session;
        LogWriter logger = m1_2.j;
        Object[] args = new Object[1];
        // Stays false unless a new n1_2 is created and the current session's options enable the
        // output switcher.
        boolean outputSwitcherEnabled = false;
        args[0] = sessionId;
        logger.debug("onSessionResuming with sessionId = %s", args);
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        SharedPreferences sharedPreferences = analytics.f;
        // The same g(sessionId) check runs again after restoring, so a restored object that fails
        // it is discarded in favour of a new one.
        if (analytics.g(sessionId)) {
            logger.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Checks.checkNotNull(analytics.g);
        } else {
            com.google.android.gms.internal.cast.c_2 client = analytics.b;
            n1_2 restored;
            // Without preferences, restored stays null, so the second g(sessionId) check below
            // leads to creating a new object.
            if (sharedPreferences == null) {
                LogWriter sessionLogger = n1_2.k;
                restored = null;
            } else {
                // The stored session is only usable when every required key is present.
                restored = new n1_2(client);
                // This value is read before the required keys are checked, but it is lost whenever
                // a later key is missing and restored is reset to null.
                restored.i = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                if (sharedPreferences.contains("application_id")) {
                    restored.b = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        restored.c = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            restored.d = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                restored.e = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    restored.f = sharedPreferences.getString("receiver_session_id", "");
                                    // Once receiver_session_id exists, these three values are read
                                    // with fallbacks (0, empty string, 0), so their absence does
                                    // not void the restore.
                                    restored.g = sharedPreferences.getInt("device_capabilities", 0);
                                    restored.h = sharedPreferences.getString("device_model_name", "");
                                    restored.j = sharedPreferences.getInt("analytics_session_start_type", 0);
                                } else {
                                    restored = null;
                                }
                            } else {
                                restored = null;
                            }
                        } else {
                            restored = null;
                        }
                    } else {
                        restored = null;
                    }
                } else {
                    restored = null;
                }
            }
            // Assigned even when null, so any previously held g is replaced at this point.
            analytics.g = restored;
            if (analytics.g(sessionId)) {
                logger.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
                Checks.checkNotNull(analytics.g);
                // The static counter continues from the restored value. For example, a stored
                // analytics_session_id of 41 makes n1_2.l equal 42.
                n1_2.l = analytics.g.d + 1L;
            } else {
                logger.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                n1_2 created = new n1_2(client);
                // On the new-session path the static counter is only incremented, not taken from
                // stored data.
                n1_2.l += 1L;
                analytics.g = created;
                DeviceSession current = analytics.h;
                if (current != null && current.options.outputSwitcherEnabled) {
                    outputSwitcherEnabled = true;
                }
                created.i = outputSwitcherEnabled;
                LogWriter runtimeLogger = CastRuntime.LOGGER;
                // The main-thread checks surround reading CastRuntime.instance, so this branch
                // fails off the main thread or before the runtime exists.
                Checks.checkMainThread();
                CastRuntime runtime = CastRuntime.instance;
                Checks.checkNotNull(runtime);
                Checks.checkMainThread();
                created.b = runtime.options.appId;
                n1_2 activeSession = analytics.g;
                Checks.checkNotNull(activeSession);
                // activeSession is the object just stored in g, that is `created`, so the session
                // id lands on the new object.
                activeSession.f = sessionId;
            }
        }

        // By now g is non-null on every path: it was either checked when reused or restored, or
        // freshly created.
        Checks.checkNotNull(((m1_2) this.target).g);
        m1_2 tracker = (m1_2) this.target;
        // Two builders are taken from newBuilder.e() in turn. The first receives 10 through y1_2.s
        // and goes back via f. The second receives true through y1_2.q and goes back via d2_2.q.
        c2_2 newBuilder = tracker.c.c(tracker.g);
        t5_2 startTypeBuilder = y1_2.m(newBuilder.e());
        startTypeBuilder.d();
        y1_2.s((y1_2) startTypeBuilder.v, 10);
        newBuilder.f((y1_2) startTypeBuilder.a());
        t5_2 resumeBuilder = y1_2.m(newBuilder.e());
        resumeBuilder.d();
        y1_2.q((y1_2) resumeBuilder.v, true);
        newBuilder.d();
        d2_2.q((d2_2) newBuilder.v, (y1_2) resumeBuilder.a());
        // The finished event is passed to a.a with code 226. The other session callbacks use 221,
        // 222, 225 and 227.
        d2_2 event = (d2_2) newBuilder.a();
        ((m1_2) this.target).a.a(event, 226);
    }

    /**
     * Returns the constant 2 whatever `kind` or `target` hold.
     */
    @Override
    public final int getSessionType() {
        return 2;
    }

    /**
     * Has the same body as setSessionVolume and onSessionVolumeChanged: it stores the session in h
     * and passes the code to m1_2.a.
     */
    @Override
    public final void onSessionRestoredWithCode(ReceiverSession session, int code) {
        m1_2 analytics = (m1_2) this.target;
        analytics.h = (DeviceSession) session;
        m1_2.a(analytics, code);
    }

    /**
     * Does nothing, so events arriving through this interface are ignored.
     */
    @Override
    public final void onEvent(int index, PeriodId periodId, int state) {
    }

    /**
     * A null bitmap changes nothing, so the placeholder stays visible. If posterView is null, the
     * placeholder is still hidden and no image is shown.
     */
    @Override
    public final void showPosterImage(Bitmap bitmap) {
        if (bitmap != null) {
            View view = ((ImagePane) this.target).placeholder;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            ImageView imageView = ((ImagePane) this.target).posterView;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                ((ImagePane) this.target).posterView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * openCondition, onDrmSessionError, onDrmSessionRemoved and onDrmSessionStopped all open the
     * LicenseHelper condition in the same way.
     */
    @Override
    public final void openCondition(int index, PeriodId periodId) {
        ((LicenseHelper) this.target).condition.open();
    }

    @Override
    public final void onDrmSessionError(int index, PeriodId periodId, Exception error) {
        ((LicenseHelper) this.target).condition.open();
    }

    /**
     * Unlike the other DRM callbacks, release does not open the condition.
     */
    @Override
    public final void onDrmSessionReleased() {
    }

    /**
     * Acts only when `request` is still the player's current state, so replies for an older
     * request are dropped. The error id comes from the status range: 4xx gives 5122, 5xx gives
     * 5123, an IOException outside both ranges gives 5124, and anything else gives 5120. The
     * reason is always the code. For example, code 503 gives (5123, 503), and code 0 with an
     * IOException gives (5124, 0).
     */
    public final void onMetaDataFailed(int code, Object request, Throwable t) {
        if (((CastVdoPlayer) this.target).state == request) {
            String tMsg = "";
            if (t != null) {
                tMsg = t.toString();
            }
            Log.e("CastVdoPlayer", "not received " + tMsg);
            // The cast holds because `request` has just been found identical to the player's
            // PlaybackState.
            ClippedMedia media = ((PlaybackState) request).request;
            int typeId;
            int typeReason;
            if (code >= 400 && code < 500) {
                typeId = 5122;
                typeReason = code;
            } else if (code >= 500 && code < 600) {
                typeId = 5123;
                typeReason = code;
            } else if (t instanceof IOException) {
                typeId = 5124;
                typeReason = code;
            } else {
                typeId = 5120;
                typeReason = code;
            }
            ErrorReport report = new ErrorReport("error getting meta data", typeId, typeReason);
            Handler handler = ((CastVdoPlayer) this.target).handler;
            // The report is posted to the player's handler rather than delivered on the calling
            // thread.
            DispatchTask task = new DispatchTask(this, media, report, 22);
            handler.post(task);
        }
    }

    /**
     * The sheet receives a copy of `tracks`, so later changes to the caller's list do not reach
     * it.
     */
    public final void showTrackDialog(int i, String trackTitle, List tracks) {
        int sheetMode = PlayerSettingsSheet.INITIAL_VIEW_TYPE;
        PlayerSettingsSheet settingsSheet = SheetFactory.create(i, trackTitle, new ArrayList(tracks));
        MultiTypeHolder holder = ((VdoPlayerFragment2) this.target).sheetCallback;
        // Throws when the fragment's sheetCallback is null, before the sheet is shown.
        Intrinsics.checkNotNullParameter(holder, "actionCallBack");
        settingsSheet.setCallback(holder);
        settingsSheet.show(((VdoPlayerFragment2) this.target).getChildFragmentManager(), PlayerSettingsSheet.class.getName());
    }

    /**
     * Acts only when `request` is the current state and a remote client exists. The work runs in
     * stages: stream type and stream info, then URL, license, title and posters, then text tracks,
     * then custom data and the load request. The first two stages end through `break failure` with
     * error 3104 or 3105. An unsupported stream type posts ThreadTask(10) instead.
     */
    public final void loadMetaData(Object request, String meta) {
        CastVdoPlayer castVdoPlayer = (CastVdoPlayer) this.target;
        PlaybackState playbackState = castVdoPlayer.state;
        if (playbackState == request && castVdoPlayer.remoteClient != null) {
            Handler handler = castVdoPlayer.handler;
            if (playbackState != null) {
                ErrorDispatcher errorDispatcher;
                // The normal path returns inside this block, so handler.post(errorDispatcher)
                // below runs only after a `break failure`.
                failure:
                {
                    String streamType;
                    try {
                        streamType = CastVdoPlayer.pickStreamType(meta);
                        PlaybackState state = castVdoPlayer.state;
                        state.streamInfo = MetaParser.parseStreamInfo(state.request, meta);
                    } catch (JSONException
                             | UnsupportedEncodingException
                             | IllegalArgumentException exception) {
                        Log.e("CastVdoPlayer", Log.getStackTraceString(exception));
                        // 3104 covers failures while picking the stream type or parsing stream
                        // info. The second try block uses 3105.
                        ErrorReport report = CastVdoPlayer.toPlaybackError(3104, exception);
                        errorDispatcher = new ErrorDispatcher(castVdoPlayer, report);
                        break failure;
                    }

                    if (streamType == null) {
                        Log.e("CastVdoPlayer", "not supported");
                        handler.post(new ThreadTask(10, castVdoPlayer));
                        return;
                    }

                    String url;
                    String licenseUrl;
                    String title;
                    String[] posterList;
                    try {
                        // token.first is the media URL and token.second the license URL. The
                        // license URL may be null and is then left out of customData.
                        Pair token = CastVdoPlayer.buildLoadUrl(meta, streamType, castVdoPlayer.state.request);
                        url = (String) token.first;
                        licenseUrl = (String) token.second;
                        JSONObject json = new JSONObject(meta);
                        title = json.optString("title");
                        // A missing "posters" array gives null. Any entry without a "url" string
                        // throws JSONException and ends with 3105.
                        JSONArray posterArray = new JSONObject(meta).optJSONArray("posters");
                        if (posterArray != null) {
                            posterList = new String[posterArray.length()];
                            for (int i = 0; i < posterArray.length(); ++i) {
                                posterList[i] = posterArray.getJSONObject(i).getString("url");
                            }
                        } else {
                            posterList = null;
                        }
                    } catch (JSONException
                             | UnsupportedEncodingException
                             | IllegalArgumentException exception2) {
                        Log.e("CastVdoPlayer", Log.getStackTraceString(exception2));
                        ErrorReport report2 = CastVdoPlayer.toPlaybackError(3105, exception2);
                        errorDispatcher = new ErrorDispatcher(castVdoPlayer, report2);
                        break failure;
                    }

                    ArrayList<MediaTrack> mediaTracks = new ArrayList<>();
                    // This single slot holds 0 while no track has been chosen.
                    long[] activeTrackIds = new long[1];
                    try {
                        // Any exception in this stage is swallowed and currentMedia becomes an
                        // empty VideoInfo. mediaTracks keeps whatever was added before the
                        // failure, and activeTrackIds is left as it was at that point.
                        VariantHolder jsonParser = new VariantHolder(meta);
                        ClippedMedia clippedMedia = castVdoPlayer.state.request;
                        VideoInfo mediaInfo = jsonParser.buildVideoInfo(clippedMedia.title, clippedMedia.extras, "", null);
                        ArrayList textTrackList = new ArrayList();
                        jsonParser.addCaptions(textTrackList);
                        String userPref = castVdoPlayer.state.request.label;
                        CaptionTrack defaultTextTrack;
                        // With a label on the request, only a name match can choose a track and no
                        // default is computed. Without a label, pickDefaultTrack supplies the
                        // default.
                        if (userPref != null) {
                            defaultTextTrack = null;
                        } else {
                            defaultTextTrack = CharArrayHolder.pickDefaultTrack(null, textTrackList);
                            userPref = null;
                        }

                        // Text tracks get odd ids: 1, 3, 5, ...
                        int trackId = 1;
                        int defaultTrackId = -1;
                        Iterator iterator = textTrackList.iterator();
                        while (iterator.hasNext()) {
                            CaptionTrack textTrack = (CaptionTrack) iterator.next();
                            // A label match takes the slot directly. For example, with three
                            // tracks whose second label matches, the ids are 1, 3, 5 and the
                            // active id is 3.
                            if (userPref != null && userPref.equals(textTrack.label)) {
                                activeTrackIds[0] = (long) trackId;
                            } else if (textTrack.equals(defaultTextTrack)) {
                                defaultTrackId = trackId;
                            }

                            String language = textTrack.language;
                            String url1 = textTrack.url;
                            String name = textTrack.label;
                            mediaTracks.add(new MediaTrack((long) trackId, 1, url1,
                                    null, language, name, 2, null, null));
                            trackId += 2;
                        }

                        // If nothing matched the label but a default exists, the default's id is
                        // used. If neither applies, the array becomes null, so no active track is
                        // sent. For example, a label "fr" that matches no track leaves
                        // defaultTrackId at -1 and yields null.
                        if (activeTrackIds[0] == 0L && defaultTrackId != -1) {
                            activeTrackIds[0] = (long) defaultTrackId;
                        } else if (activeTrackIds[0] == 0L) {
                            activeTrackIds = null;
                        }

                        // Set only when the whole track stage succeeds.
                        castVdoPlayer.currentMedia = mediaInfo;
                    } catch (Exception exception) {
                        Log.getStackTraceString(exception);
                        castVdoPlayer.currentMedia = new VideoInfo();
                    }

                    // optString yields an empty string when "title" is absent, so title is never
                    // null here.
                    castVdoPlayer.statusLive.i(title);

                    String requestId = castVdoPlayer.state.request.playbackInfo;
                    JSONObject customData = new JSONObject();

                    // A JSONException while filling customData is ignored, so the object may lack
                    // some fields.
                    try {
                        customData.put("playbackInfo", requestId);
                        customData.put("meta", meta);
                        if (licenseUrl != null) {
                            customData.put("licenseUrl", licenseUrl);
                        }
                    } catch (JSONException ignored) {
                    }

                    String contentType;
                    // Only "dash" and "hlse" are mapped. Any other stream type throws out of this
                    // method, because this point is outside every try block.
                    if ("dash".equals(streamType)) {
                        contentType = "application/dash+xml";
                    } else if ("hlse".equals(streamType)) {
                        contentType = "application/x-mpegURL";
                    } else {
                        throw new IllegalArgumentException();
                    }

                    // Only the first poster URL is used, and it is added with width and height 0.
                    MediaMetadata cmetadata = new MediaMetadata(1);
                    if (posterList != null && posterList.length > 0) {
                        PosterImage image = new PosterImage(Uri.parse(posterList[0]), 0, 0);
                        cmetadata.images.add(image);
                    }

                    // Validates the title key against metadata type 1 before writing it into the
                    // bundle.
                    MediaMetadata.checkKeyType(1, "com.google.android.gms.cast.metadata.TITLE");
                    cmetadata.bundle.putString("com.google.android.gms.cast.metadata.TITLE", title);
                    // The streamType variable is reused to carry the JSON text of customData into
                    // MediaInfo.
                    streamType = customData.toString();
                    MediaInfo mediaInfo = new MediaInfo(url, 1, contentType, cmetadata, -1L,
                            mediaTracks, null, streamType, null, null,
                            null, null, -1L, null, null, null, null);
                    ClippedMedia clippedMedia1 = castVdoPlayer.state.request;
                    long startPositionMs = clippedMedia1.startPositionMs;
                    Boolean autoplay = clippedMedia1.autoplay;
                    // Autoplay and the start position come from the original request. The rate is
                    // 1.0, and the active ids may be null.
                    LoadRequest mediaLoadRequestData = new LoadRequest
                            (mediaInfo, null,
                                    autoplay, startPositionMs, 1.0D, activeTrackIds, null,
                                    null, null, null, null, 0L);
                    castVdoPlayer.remoteClient.load(mediaLoadRequestData);
                    return;
                }

                handler.post(errorDispatcher);
            }
        }
    }

    /**
     * kind 26 marks the PlaybackStateListener's marker view active and redraws it. Every other
     * kind, including the default 13, opens a ClearStorageSheet for the fragment with the current
     * media id under "current_playing_media_id".
     */
    public final void showPlaybackDialog() {
        int kind = this.kind;
        switch (kind) {
            case 26:
                MarkerView markerView = ((PlaybackStateListener) this.target).markerView;
                markerView.active = true;
                markerView.invalidate();
                return;
            default:
                String mediaId = ((VdoPlayerFragment2) this.target).localPlayer.getCurrentMedia().mediaId;
                Bundle bundle = new Bundle();
                bundle.putString("current_playing_media_id", mediaId);
                ClearStorageSheet sheet = new ClearStorageSheet();
                sheet.setArguments(bundle);
                sheet.show(
                        ((VdoPlayerFragment2) this.target).getChildFragmentManager(),
                        ClearStorageSheet.class.getName()
                );
                return;
        }
    }

    /**
     * The key methods all lock this instance and call each other reentrantly. As a result, no
     * other key method on this instance can add an entry between the id uniqueness check and
     * addEntry.
     */
    public final synchronized void addKeyset(KeyRecipe recipe) throws GeneralSecurityException {
        KeyEntry entry = this.createKeyFromParams(recipe);
        KeyListBuilder builder = (KeyListBuilder) this.target;
        // f() is called on the builder before each change through v, here and in createKeyset and
        // setPrimaryKey.
        builder.f();
        KeyList.addEntry((KeyList) builder.v, entry);
    }

    /**
     * The id is drawn before the prefix check, so an UNKNOWN_PREFIX call still runs the id search
     * before throwing. The entry built here has the given data, the new id, enabled status and the
     * prefix, and it is not added to any list.
     */
    public final synchronized KeyEntry createKeyset(KeyMaterial material, PrefixType prefixType) throws GeneralSecurityException {
        int keyId = this.generateUniqueKeyId();
        if (prefixType == PrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
        } else {
            com.google.crypto.tink.shaded.protobuf.x_2 builder = KeyEntry.newBuilder();
            builder.f();
            KeyEntry.setData((KeyEntry) builder.v, material);
            builder.f();
            KeyEntry.setId((KeyEntry) builder.v, keyId);
            builder.f();
            KeyEntry.enable((KeyEntry) builder.v);
            builder.f();
            KeyEntry.setPrefixType((KeyEntry) builder.v, prefixType);
            return (KeyEntry) builder.c();
        }
    }

    /**
     * Builds the handle from the builder's current state through c().
     */
    public final synchronized KeyHandle getKeysetHandle() throws GeneralSecurityException {
        return KeyHandle.of((KeyList) ((KeyListBuilder) this.target).c());
    }

    /**
     * Scans the entries in the builder's v in order and returns on the first id match, so an empty
     * list gives false.
     */
    public final synchronized boolean hasKeyId(int keyId) {
        for (Iterator iterator = Collections.unmodifiableList(((KeyList) ((KeyListBuilder) this.target).v).getEntries()).iterator(); iterator.hasNext();) {
            KeyEntry entry = (KeyEntry) iterator.next();
            if (entry.getId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final synchronized KeyEntry createKeyFromParams(KeyRecipe recipe) throws GeneralSecurityException {
        return this.createKeyset(KeyRegistry.newKeyData(recipe), recipe.getPrefixType());
    }

    /**
     * Uniqueness is judged only against the entries currently in the target builder's list.
     */
    public final synchronized int generateUniqueKeyId() {
        int keyId;
        int taken;
        // Draw random ids until one is not used by an existing key.
        do {
            keyId = Randoms.newKeyId();
            taken = this.hasKeyId(keyId) ? 1 : 0;
        } while (taken != 0);

        return keyId;
    }

    public final void stopPlayback() {
        ((HostScreen) this.target).controller.stop();
    }

    /**
     * Copies the global clock time into the tracker and forces update(true). When ClockState has
     * no time, the sentinel -9223372036854775807 is stored instead.
     */
    public final void syncPlaybackPosition() {
        PositionTracker tracker = (PositionTracker) this.target;
        long position;
        synchronized (ClockState.LOCK) {
            // hasTime and timeMs are read under the same lock so that they describe the same clock
            // moment.
            position = !ClockState.hasTime ? -9223372036854775807L : ClockState.timeMs;
        }
        int state = PositionTracker.STATE;
        tracker.positionMs = position;
        tracker.update(true);
    }

    /**
     * The first entry with a matching id decides the outcome. A matching entry that is not ENABLED
     * throws without changing anything, and if no entry matches, "key not found" is thrown. For
     * example, a disabled key 7 gives "cannot set key as primary because it's not enabled: 7".
     */
    public final synchronized void setPrimaryKey(int keyId) throws GeneralSecurityException {
        int i = 0;
        while (i < ((KeyList) (((KeyListBuilder) this.target).v)).getEntryCount()) {
            KeyEntry entry = ((KeyList) (((KeyListBuilder) this.target).v)).getEntry(i);
            if (entry.getId() == keyId) {
                SessionBridge keyStatus = entry.getStatus();
                if (!keyStatus.equals(SessionBridge.ENABLED)) {
                    throw new GeneralSecurityException("cannot set key as primary because it's not enabled: ".concat(String.valueOf(keyId)));
                }
                KeyListBuilder builder = (KeyListBuilder) this.target;
                builder.f();
                KeyList.setPrimaryId((KeyList) builder.v, keyId);
                return;
            }
            i++;
        }
        throw new GeneralSecurityException("key not found: ".concat(String.valueOf(keyId)));
    }

    /**
     * An empty list throws. play_pass_subs entries are ignored in the type check, so [inapp,
     * inapp, play_pass_subs] passes, while [inapp, subs] throws. On success `target` is replaced
     * by whatever f_2.s returns, so later casts of `target` see that object instead.
     */
    public final void setProductList(ArrayList list) {
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (ProductRequest product : (ArrayList<ProductRequest>) list) {
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.target = com.google.android.gms.internal.play_billing.f_2.s(list);
    }

    /**
     * Reorders the interface's arguments into MediaCodec's order and always uses offset 0.
     */
    @Override
    public final void queueInputBuffer2(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void setCodecParameters(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * For a submenu, the panel is looked up by the root menu. The panel is then announced as
     * closed before being closed with true. For a root menu, the panel is closed with the caller's
     * flag. If no panel holds the menu, including when panels is null, nothing happens.
     */
    @Override
    public final void onMenuChanged(MenuNode menuNode, boolean z) {
        boolean isSubMenu = true;

        MenuNode root = menuNode.getRoot();
        if (root == menuNode) {
            isSubMenu = false;
        }

        WindowDelegate delegate = (WindowDelegate) this.target;
        if (isSubMenu) {
            menuNode = root;
        }

        PanelState panel = null;
        {
            PanelState[] panels = delegate.panels;
            int len = panels != null ? panels.length : 0;

            for (int pos = 0; pos < len; ++pos) {
                PanelState currentPanel = panels[pos];
                // The first panel whose menu is this node wins, and the search stops there.
                if (currentPanel != null && currentPanel.menu == menuNode) {
                    panel = currentPanel;
                    break;
                }
            }
        }

        if (panel != null) {
            WindowDelegate helper = (WindowDelegate) this.target;
            if (isSubMenu) {
                helper.notifyPanelClosed(panel.featureId, panel, root);
                ((WindowDelegate) this.target).closePanel(panel, true);
            } else {
                helper.closePanel(panel, z);
            }
        }
    }

    /**
     * A null target is skipped, so calling this on an instance without a client does nothing.
     */
    @Override
    public final void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public final void applyStatusCodeMap(Object bundle) {
        CastRuntime runtime = (CastRuntime) this.target;
        Bundle bundle2 = (Bundle) bundle;
        // getClass() throws NullPointerException when `target` is null, so the flag is never read
        // in that case.
        runtime.getClass();
        DataRateFormatter.readFlag("com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES", bundle2);
    }

    /**
     * Passes cryptoData.info with offset 0, in MediaCodec's argument order.
     */
    @Override
    public final void queueSecureInputBuffer2(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoData.info, presentationTimeUs, flags);
    }

    /**
     * onInitialized and flush are empty, so these interface calls have no effect here.
     */
    @Override
    public final void onInitialized() {
    }

    @Override
    public final void flush() {
    }

    /**
     * Stores the session, calls c(), writes the session id into g, and sends an event with code
     * 222, then calls m1_2.b and e(). g is dereferenced without a check here, so it must already
     * be non-null.
     */
    @Override
    public final void onSessionStarted(ReceiverSession session, String sessionId) {
        DeviceSession deviceSession = (DeviceSession) session;
        m1_2.j.debug("onSessionStarted with sessionId = %s", sessionId);
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        analytics.c();
        m1_2 tracker = (m1_2) this.target;
        n1_2 activeSession = tracker.g;
        activeSession.f = sessionId;
        d2_2 event = (d2_2) tracker.c.c(activeSession).a();
        ((m1_2) this.target).a.a(event, 222);
        m1_2.b((m1_2) this.target);
        ((m1_2) this.target).e();
    }

    /**
     * Returns the package name of the Context supplied by the ContextSource. A null name throws
     * with the provider-style message instead of being returned.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ContextSource) this.target).get();
        String packageName = context.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final void onDrmKeysRemoved(int index, PeriodId periodId) {
    }

    /**
     * A null client gives null. inSelection fills the projection slot, the selection is always
     * "query = ?", and inSelectionArgs supplies its value. A RemoteException is logged and also
     * gives null.
     */
    @Override
    public final Cursor queryProvider(Uri uri, String[] inSelection, String[] inSelectionArgs) {
        if (((ContentProviderClient) target) == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) target).query(uri, inSelection, "query = ?", inSelectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Returns false when the ActionMenuView has no U. Otherwise U, cast to MediaAdapter, decides.
     */
    @Override
    public final boolean onMenuItemSelected(MenuNode menuNode, MenuItem menuItem) {
        return ((ActionMenuView) target).U != null && ((MediaAdapter) ((ActionMenuView) target).U).dispatchMenuItem(menuItem);
    }

    /**
     * Follows the same steps as onSessionStarted, but the event records the wasSuspended flag
     * through y1_2.q and is sent with code 227.
     */
    @Override
    public final void onSessionResumed(ReceiverSession session, boolean z) {
        DeviceSession deviceSession = (DeviceSession) session;
        m1_2.j.debug("onSessionResumed with wasSuspended = %b", z);
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        analytics.c();
        Checks.checkNotNull(((m1_2) this.target).g);
        m1_2 tracker = (m1_2) this.target;
        c2_2 newBuilder = tracker.c.c(tracker.g);
        t5_2 resumeBuilder = y1_2.m(newBuilder.e());
        resumeBuilder.d();
        y1_2 resumeInfo = (y1_2) resumeBuilder.v;
        y1_2.q(resumeInfo, z);
        newBuilder.d();
        d2_2.q((d2_2) newBuilder.v, (y1_2) resumeBuilder.a());
        d2_2 event = (d2_2) newBuilder.a();
        ((m1_2) this.target).a.a(event, 227);
        m1_2.b((m1_2) this.target);
        ((m1_2) this.target).e();
    }

    /**
     * The reader covers bytes from offset to offset+width. The input is a sequence of
     * size-prefixed top-level boxes: 'vttc' boxes become cues and all other boxes are skipped. For
     * example, a 24-byte 'vttc' holding one 16-byte 'payl' child yields 8 bytes of cue text. All
     * cues go out together in box order as one TimedCues.
     */
    @Override
    public final void parseWebvttSample(byte[] bytes, int offset, int width, RequestParams requestParams, Receiver webvttCues) {
        ((ByteReader) this.target).reset(width + offset, bytes);
        ((ByteReader) this.target).setPosition(offset);
        ArrayList webvttCuesList = new ArrayList();

        for (;;) {
            ByteReader reader = (ByteReader) this.target;
            int limit = reader.limit;
            int position = reader.position;
            // The loop ends only when exactly no bytes remain, because each box is required to fit
            // within the limit.
            if (limit - position <= 0) {
                break;
            }

            // Fewer than 8 remaining bytes cannot hold a size and type header, so parsing throws.
            Conditions.require("Incomplete Mp4Webvtt Top Level box header found.", limit - position >= 8);
            int boxSize = ((ByteReader) this.target).readInt();
            // position was captured before the size was read, so limit minus position is
            // everything left, header included. A size below 8 or past the end throws.
            Conditions.require("Invalid Mp4Webvtt Top Level box size found.", boxSize >= 8 && boxSize <= limit - position);
            // 'vttc' box: one cue made of settings and payload child boxes
            if (((ByteReader) this.target).readInt() == 1987343459) {
                ByteReader cueReader = (ByteReader) this.target;
                // The 8 header bytes are already consumed, so boxSize now counts only the child
                // boxes.
                boxSize -= 8;
                CharSequence cueText = null;
                TextCueBuilder builder = null;

                while (boxSize > 0) {
                    Conditions.require("Incomplete vtt cue box header found.", boxSize >= 8);
                    int childSize = cueReader.readInt();
                    int childType = cueReader.readInt();
                    boxSize -= 8;
                    int payloadSize = childSize - 8;
                    // Each child's payload must fit within what remains of its parent cue box.
                    Conditions.require("Invalid vtt cue box size found.", payloadSize >= 0 && payloadSize <= boxSize);
                    byte[] data = cueReader.data;
                    int start = cueReader.position;
                    int sdkLevel = Platform.SDK_LEVEL;
                    String payload = new String(data, start, payloadSize, Encodings.TEXT_CHARSET);
                    // The payload bytes are consumed before the type is checked, so child types
                    // other than the two handled here are skipped implicitly.
                    cueReader.skip(payloadSize);
                    boxSize -= payloadSize;
                    // 'sttg': cue settings
                    if (childType == 1937011815) {
                        CueInfoBuilder settings = new CueInfoBuilder();
                        CueParser.parseSettings(payload, settings);
                        builder = settings.build();
                        // If several settings boxes appear, the last one wins; the same holds for
                        // payload boxes.
                        continue;
                    }
                    // 'payl': cue text
                    if (childType == 1885436268) {
                        cueText = CueParser.parseText(null, payload.trim(), Collections.emptyList());
                    }
                }

                // A cue box without a payload child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }

                TextCue cue;
                // Without a settings child, a fresh CueInfoBuilder supplies the default cue
                // settings.
                if (builder != null) {
                    builder.text = cueText;
                    cue = builder.build();
                } else {
                    Pattern pattern = CueParser.PATTERN;
                    CueInfoBuilder webvttCueBuilder = new CueInfoBuilder();
                    webvttCueBuilder.text = cueText;
                    cue = webvttCueBuilder.build().build();
                }

                webvttCuesList.add(cue);
                continue;
            }
            ByteReader skipReader = (ByteReader) this.target;
            // Skips the body of a non-'vttc' box, since its 8-byte header has already been read.
            boxSize -= 8;
            skipReader.skip(boxSize);
        }

        // Both times are set to the sentinel, so the cues carry no timing from this method.
        webvttCues.accept(new TimedCues(webvttCuesList,
                -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * The response code is read from the result intent and sent with the intent's extras to the
     * receiver Q when one exists. A mismatch is logged when the activity result is not -1 or the
     * code is not 0. The activity is always finished.
     */
    @Override
    public final void finishBillingActivity(Object result) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.target;
        ActivityOutcome outcome = (ActivityOutcome) result;
        proxyBillingActivity.getClass();
        Intent intent = outcome.data;
        int ret = com.google.android.gms.internal.play_billing.q_2.b(intent, "ProxyBillingActivity").b;
        ResultReceiver resultReceiver = proxyBillingActivity.Q;
        if (resultReceiver != null) {
            resultReceiver.send(ret, intent == null ? null : intent.getExtras());
        }

        if (outcome.resultCode != -1 || ret != 0) {
            com.google.android.gms.internal.play_billing.q_2.e("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + outcome.resultCode + " and billing's responseCode: " + ret);
        }

        proxyBillingActivity.finish();
    }

    /**
     * Sends the event built by c.a with the reason under code 225 and calls m1_2.b. Unlike the
     * start and resume callbacks, it then removes the runnable d from e instead of calling e().
     */
    @Override
    public final void onSessionSuspended(ReceiverSession session, int reason) {
        DeviceSession deviceSession = (DeviceSession) session;
        m1_2.j.debug("onSessionSuspended with reason = %d", reason);
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        analytics.c();
        Checks.checkNotNull(((m1_2) this.target).g);
        m1_2 tracker = (m1_2) this.target;
        d2_2 event = tracker.c.a(tracker.g, reason);
        ((m1_2) this.target).a.a(event, 225);
        m1_2.b((m1_2) this.target);
        m1_2 current = (m1_2) this.target;
        current.e.removeCallbacks(current.d);
    }

    /**
     * Warns if g is already set, then calls d() before reading g. The event gets start type 17
     * through y1_2.s only when the session's j equals 1, and it is sent with code 221.
     */
    @Override
    public final void onSessionStarting(ReceiverSession session) {
        DeviceSession deviceSession = (DeviceSession) session;
        LogWriter logger = m1_2.j;
        logger.debug("onSessionStarting");
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        if (analytics.g != null) {
            logger.warn("Start a session while there's already an active session. Create a new one.");
        }
        ((m1_2) this.target).d();
        m1_2 tracker = (m1_2) this.target;
        o1_2 fac = tracker.c;
        n1_2 activeSession = tracker.g;
        c2_2 newBuilder = fac.c(activeSession);
        if (activeSession.j == 1) {
            t5_2 startTypeBuilder = y1_2.m(newBuilder.e());
            startTypeBuilder.d();
            y1_2 startInfo = (y1_2) startTypeBuilder.v;
            y1_2.s(startInfo, 17);
            newBuilder.f((y1_2) startTypeBuilder.a());
        }

        d2_2 event = (d2_2) newBuilder.a();
        ((m1_2) this.target).a.a(event, 221);
    }

    /**
     * clearListener and setListener write the same ListenerSlot field, so the last call wins.
     */
    @Override
    public final void clearListener() {
        ((ListenerSlot) this.target).listener = null;
    }

    /**
     * Delegates to ChannelNames.decode, passing this handler along with the bytes.
     */
    @Override
    public final ParsedSubtitle decodeSubtitle(byte[] bytes, int offset, int width) {
        return ChannelNames.decode(this, bytes, offset, width);
    }

    @Override
    public final void onDrmSessionRemoved(int index, PeriodId periodId) {
        ((LicenseHelper) this.target).condition.open();
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final void onDrmSessionStopped(int index, PeriodId periodId) {
        ((LicenseHelper) this.target).condition.open();
    }

    /**
     * Only stores the session in h; no event is sent.
     */
    @Override
    public final void setCurrentSession(ReceiverSession session) {
        ((m1_2) this.target).h = (DeviceSession) session;
    }

    @Override
    public final void setSessionVolume(ReceiverSession session, int code) {
        m1_2 analytics = (m1_2) this.target;
        analytics.h = (DeviceSession) session;
        m1_2.a(analytics, code);
    }

    /**
     * Always returns true. The window callback is notified with feature id 0x6c only for a root
     * menu when the action bar is enabled, a callback exists and the delegate is not destroyed.
     */
    @Override
    public final boolean onMenuOpening(MenuNode menuNode) {
        boolean root = true;
        if (menuNode != menuNode.getRoot()) return root;

        WindowDelegate delegate = (WindowDelegate) this.target;
        if (!delegate.actionBarEnabled) return root;

        Window.Callback mWindowCallback = delegate.getWindowCallback();
        if (mWindowCallback != null && !((WindowDelegate) this.target).destroyed)
            mWindowCallback.onMenuOpened(0x6c, menuNode);

        return root;
    }

    /**
     * Tries the installed providers in the fixed order shown and returns the first successful
     * create. If neither provider is installed or both fail, the call is made with a null
     * provider, and any exception from that call propagates.
     */
    @Override
    public final Object getCryptoProvider(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        CryptoEngine engine = CryptoEngine.DEFAULT;
        ArrayList providerList = new ArrayList();

        for (int index = 0; index < 2; ++index) {
            Provider prov = Security.getProvider(providerNames[index]);
            if (prov != null) {
                providerList.add(prov);
            }
        }

        Iterator iterator = providerList.iterator();
        Exception firstError = null;

        while (iterator.hasNext()) {
            Provider provider = (Provider) iterator.next();

            try {
                return ((ProviderFactory) target).create(str, provider);
            } catch (Exception error) {
                if (firstError == null) {
                    firstError = error;
                }
            }
        }

        return ((ProviderFactory) target).create(str, (Provider) null);
    }

    @Override
    public final void onSessionVolumeChanged(ReceiverSession session, int code) {
        DeviceSession deviceSession = (DeviceSession) session;
        m1_2 analytics = (m1_2) this.target;
        analytics.h = deviceSession;
        m1_2.a(analytics, code);
    }

    @Override
    public final void setListener(EventListener listener) {
        ((ListenerSlot) this.target).listener = listener;
    }

    /**
     * 11 creates a ByteReader, 16 a LoadOptions, and 25 leaves `target` null. Every other value
     * gets DefaultState(0).
     */
    public TypeSwitchHandler(int i) {
        this.kind = i;
        switch ((i)) {
            case 11: {
                this.target = new ByteReader();
                break;
            }
            case 16: {
                this.target = new LoadOptions();
                break;
            }
            case 25: {
                break;
            }
            default: {
                this.target = new DefaultState(0);
                break;
            }
        }
    }

    public TypeSwitchHandler(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * The acquired client may be null, which close and queryProvider both tolerate.
     */
    public TypeSwitchHandler(Context ctx, Uri uri) {
        super();
        this.kind = 4;
        this.target = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * This constructor and the next three fix the kind to 21, 23, 29 and 3 respectively.
     */
    public TypeSwitchHandler(MaterialButtonToggleGroup group) {
        this(21, group);
    }

    public TypeSwitchHandler(ProviderFactory factory) {
        this(23, factory);
    }

    public TypeSwitchHandler(ViewBinder binder) {
        this(29, binder);
    }

    public TypeSwitchHandler(BillingParams params) {
        super();
        this.kind = 3;
        this.target = params;
    }
}
