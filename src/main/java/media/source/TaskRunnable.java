/*
 * Runs one of many unrelated jobs, selected by an integer id, so that each job can be posted to an
 * executor, handler or thread as a plain Runnable. The constructor stores four untyped slots, and
 * run() casts them to the types the chosen case expects. The jobs include dispatching a message,
 * gating and answering media-library and session controller requests, completing a controller
 * connection handshake, rescheduling a work spec, searching subtitle cues off the main thread and
 * posting the results back to it, scheduling a transport event, fetching media metadata, and
 * starting playback (id 15, through startPlayback). Callers must fill the slots with objects that
 * match the casts of their id, or the cast throws ClassCastException when the task runs.
 */
package media.source;

import android.app.PendingIntent;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import player.ChapterState;
import player.PlayerConfig;
import fetch.DownloadWorker;
import errors.ErrorCodes;
import fetch.MetaCallback;
import app.compat.CharArrayHolder;
import app.dispatch.CommandBuilder;
import app.multi.MediaCache;
import app.playback2.BinderCallback;
import app.playback2.ClientConnection;
import app.playback2.CommandStub;
import app.playback2.ConnectionHandler;
import app.playback2.ConnectionResult;
import app.playback2.ConnectionState;
import app.playback2.RemoteToken;
import app.playback2.ControllerInfo;
import app.playback2.ControllerListener;
import app.session.ControllerRecord;
import app.playback2.DeferredTask;
import app.playback2.ErrorInfo;
import app.playback2.IControllerListener;
import app.playback2.InProcessBinder;
import app.playback2.InProcessController;
import app.playback2.LibraryExecutor;
import app.playback2.LibraryParamsConverter;
import app.playback2.LibraryResult;
import app.playback2.LibraryStub;
import app.playback2.MediaControllerImpl;
import app.playback2.MediaLibraryImpl;
import app.playback2.PlayerInfo;
import app.playback2.ServiceController;
import app.playback2.ResultCheckTask;
import app.playback2.ResultForwarder;
import app.playback2.ResultHolder;
import app.playback2.ResultListener;
import app.playback2.ResultMapper;
import app.playback2.ServiceBinder;
import app.playback2.MediaRequest;
import app.playback2.SessionCommands;
import app.playback2.SessionController;
import app.session.CommandResult;
import app.player.OptionListener;
import app.player.OptionSelectorDialog;
import backends.Backend;
import callbacks.ErrorCallback;
import callbacks.ResultCallback;
import captions.Reporter;
import channel.MethodResult;
import com.google.common.collect.ImmutableList;
import async.CoroutineBuilders;
import config.WorkConfiguration;
import core.CommandCallback;
import core.MediaSessionImpl;
import helpers.SubtitleSearcher;
import core.WorkSpecRef;
import events.EventContext;
import events.EventRecord;
import app.concurrent.AsyncResult;
import com.google.common.util.concurrent.MoreExecutors;
import app.concurrent.ResultFuture;
import locking.GuardImpl;
import video.VideoInfo;
import media.MediaTrack2;
import monitor.DelayedCheckTask;
import app.variant.VariantHolder;
import reply.ReplyHandle;
import playback.ClippedMedia;
import playback.PlaybackSegment;
import playback.PlaybackStateListener;
import playback.PlayerEventListener;
import player.DashMediaSource;
import player.HlsPlayer;
import player.HlsPlayerSource;
import player.MetaLoader;
import player.PlaybackError;
import player.PlaybackRequest;
import player.PlaybackSession;
import player.PlayerDelegate;
import player.StreamFormat;
import player.StreamingPlayer;
import player.VideoPlayer;
import player.VideoSurfaceLayout;
import sessions.SessionStore;
import runtime.BackendImpl;
import runtime.PendingView;
import signal.CompletionSignal;
import app.captions.SearchTextListener;
import captions.SubtitleCue;
import kotlin.text.StringsKt;
import tracks.SubtitleTrack;
import transport.EventScheduler;
import util.FutureUtil;
import common.Logger2;
import util.ResultConsumer;
import app.manager.DownloadManager;
import work.Scheduler;
import work.Schedulers;

public final class TaskRunnable implements Runnable{
    /**
     * Chooses the branch in run(): ids 0 to 17 each have a case, and any other value falls to the
     * default branch, which treats the slots as a download manager request.
     */
    public final int taskId;
    /**
     * The four slots have no fixed meaning; each case casts them differently, and the field names
     * fit only some cases (in case 13, for example, listener is passed on as the third argument of
     * an error reply).
     */
    public final java.lang.Object target;
    public final java.lang.Object request;
    public final java.lang.Object payload;
    public final java.lang.Object listener;

    /**
     * Stores the slots without checking them; type errors show up only when run() casts them.
     */
    public TaskRunnable(java.lang.Object target,java.lang.Object request,java.lang.Object payload,java.lang.Object listener,int taskId){
        this.taskId = taskId;
        this.target = target;
        this.request = request;
        this.payload = payload;
        this.listener = listener;
    }

    /**
     * Case 15 job: target is the loader, request the stream format, payload the raw metadata
     * response and listener an annotations string. It records the format, parses the response,
     * picks the start position, tracks and speed, loads an offline key for offline DASH, builds a
     * PlaybackRequest and hands it to the player delegate. The delegate creates a stream player
     * only if the loader still owns the delegate's pending session.
     */
    private void startPlayback() {
        MetaLoader metaLoader = (MetaLoader)this.target;

        StreamFormat streamFormat = (StreamFormat)this.request;
        String responseText = (String)this.payload;
        String annotations = (String)this.listener;
        // A released loader ends the task quietly: nothing is reported and the delegate is not
        // touched.
        if (metaLoader.released) {
            return;
        }
        // The cache's format label is recorded only for media not loaded yet. A failure here is
        // logged and does not stop playback.
        if (!metaLoader.mediaAlreadyLoaded) {
            try {
                MediaCache mediaCache = metaLoader.analyticsSession;
                String label = streamFormat.label;
                if (mediaCache != null) {
                    if (!mediaCache.closed) {
                        // The two format fields are written under the cache's own monitor so that
                        // readers holding the same lock see both change together; the closed check
                        // is made before taking the lock.
                        synchronized (mediaCache) {
                            mediaCache.format = label;
                            mediaCache.lastFormat = label;
                        }
                    }
                }
            } catch (Exception exception) {
                Log.getStackTraceString(exception);
            }
        }
        // Both stay null when the response is not valid JSON, so playback still goes ahead with
        // default speed and no integrity id.
        VideoInfo mediaInfo2 = null;
        String integrityCloudId = null;
        try {
            VariantHolder parser = new VariantHolder(responseText);
            ClippedMedia params = metaLoader.params;
            mediaInfo2 = parser.buildVideoInfo(params.title, params.extras, "", null);
            // Reads integrityCloudId only when the key exists, so a missing key gives null, not an
            // empty string.
            integrityCloudId = ((JSONObject)parser.value).has("integrityCloudId") ? ((JSONObject)parser.value).optString("integrityCloudId") : null;
        } catch (JSONException jSONException) {
            Log.getStackTraceString(jSONException);
        }
        // Taken from the request parameters, but a saved segment below overrides it.
        boolean playWhenReady = metaLoader.params.playWhenReady;
        PlaybackSegment playbackSegment = metaLoader.segment;

        int playbackOffset;
        String segmentToken;
        MediaTrack2[] tracks;
        float speed;
        // Resuming from a saved segment restores its position (truncated to int), token, tracks,
        // speed and play flag; the saved-speed lookup below is skipped in this case.
        if (playbackSegment != null) {
            playbackOffset = (int)playbackSegment.position;
            segmentToken = playbackSegment.token;
            tracks = playbackSegment.tracks;
            speed = playbackSegment.speed;
            playWhenReady = playbackSegment.playWhenReady;
        } else {
            // A fresh start plays from offset 0 with no segment token or tracks, at speed 1.0
            // unless the session-speed option moves it.
            speed = 1.0f;
            if (mediaInfo2 != null) {
                PlayerConfig features = mediaInfo2.playerConfig;
                // Throws NullPointerException if the parsed video info has no player config, which
                // ends the task before any request is built.
                Objects.requireNonNull(features);
                ChapterState state = features.options;
                // Only Boolean.TRUE enables the option; a null flag counts as off.
                if (state != null && Boolean.TRUE.equals(state.conserveSpeedAcrossSession)) {
                    SessionStore.getInstance();
                    Context context = metaLoader.appContext;
                    float savedSpeed = context.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).getFloat("speed", 1.0f);
                    // use the offered speed closest to the saved one
                    double closestDistance = 1023.0;
                    // The 1023 start value is larger than any realistic gap, so the first option
                    // always replaces it. Worked example: saved 1.3 with options 1.0, 1.25, 1.5
                    // gives gaps 0.3, 0.05, 0.2, so 1.25 is chosen. Because the comparison is
                    // strict, a tie keeps the earlier option: saved 1.125 between 1.0 and 1.25
                    // picks 1.0. An empty option list leaves the speed at 1.0.
                    for (Double option : (ArrayList<Double>) state.playbackSpeedOptions) {
                        double doubleValue = option;
                        double distance = doubleValue - savedSpeed;
                        if (Math.abs(distance) < closestDistance) {
                            speed = (float)doubleValue;
                            closestDistance = Math.abs(distance);
                        }
                    }
                }
            }
            playbackOffset = 0;
            segmentToken = null;
            tracks = null;
        }
        String offlineKeyJson = null;
        // An offline key is needed only for DASH media in an offline load state. Without an
        // offline entry the key JSON is built from the database by title; otherwise it comes from
        // the entry.
        if (StreamFormat.DASH == streamFormat && metaLoader.loadState.isOffline()) {
            try {
                offlineKeyJson = metaLoader.offlineEntry == null ? MetaLoader.buildOfflineKeyJson(metaLoader.dbHelper, metaLoader.params.title) : metaLoader.getOfflineKeyJson();
            } catch (JSONException | SQLiteException | IllegalStateException exception) {
                Log.getStackTraceString(exception);
                // The exception's simple class name and message are wrapped with code -1 inside
                // playback error 6102. The early return means the player never receives a request
                // for this load.
                ErrorInfo errorInfo = new ErrorInfo(-1, exception.getClass().getSimpleName(), null, exception.getMessage());
                PlaybackError error = new PlaybackError(6102, ErrorCodes.messageFor(6102), errorInfo);
                metaLoader.reportError(error);
                return;
            }
        }
        // The argument order must match the PlaybackRequest constructor. The last flag is true
        // only for the OPEN_URL format.
        PlaybackRequest playbackRequest = new PlaybackRequest(
                metaLoader.params,
                responseText,
                playbackOffset,
                segmentToken,
                tracks,
                annotations,
                offlineKeyJson,
                metaLoader.offlineEntry,
                metaLoader.loadState,
                speed,
                playWhenReady,
                metaLoader.mediaAlreadyLoaded,
                metaLoader.playerViewId,
                integrityCloudId,
                StreamFormat.OPEN_URL.equals(streamFormat)
        );
        PlayerDelegate playerDelegate = metaLoader.playerHost;
        Object owner = metaLoader.owner;
        MediaCache analyticsSession = metaLoader.analyticsSession;
        // Usage is logged before the state check, so it is counted even when the request is
        // dropped below.
        playerDelegate.usageLogger.logUsage();
        // The request is used only when the delegate is in state 2 and its session is the very
        // object that owns this loader (reference comparison). Otherwise the built request is
        // discarded, so a loader whose session has since been replaced cannot overwrite the
        // current one.
        if (playerDelegate.state == 2) {
            PlaybackSession pendingSession = playerDelegate.session;
            if (pendingSession != null && pendingSession == owner) {
                pendingSession.request = playbackRequest;
                pendingSession.streamType = streamFormat;
                pendingSession.analyticsSession = analyticsSession;
                playerDelegate.telemetry.track(analyticsSession);
                PlaybackSession session = playerDelegate.session;
                VideoSurfaceLayout container = playerDelegate.container;
                // With no container, the request and format are kept on the session but no stream
                // player is created.
                if (container != null) {
                    StreamFormat sessionFormat = session.streamType;
                    // The format picks the player class: DASH gives DashMediaSource, HLSE gives
                    // HlsPlayer, H6 gives HlsPlayerSource, and any other format, including
                    // OPEN_URL, gives StreamingPlayer. All four receive the same context, inner
                    // player, surface view and analytics session.
                    if (StreamFormat.DASH == sessionFormat) {
                        session.streamPlayer = new DashMediaSource(playerDelegate.context, playerDelegate.innerPlayer, playerDelegate.container.surfaceView, session.analyticsSession);
                    } else if (StreamFormat.HLSE == sessionFormat) {
                        session.streamPlayer = new HlsPlayer(playerDelegate.context, playerDelegate.innerPlayer, playerDelegate.container.surfaceView, session.analyticsSession);
                    } else if (StreamFormat.H6 == sessionFormat) {
                        session.streamPlayer = new HlsPlayerSource(playerDelegate.context, playerDelegate.innerPlayer, playerDelegate.container.surfaceView, session.analyticsSession);
                    } else {
                        session.streamPlayer = new StreamingPlayer(playerDelegate.context, playerDelegate.innerPlayer, playerDelegate.container.surfaceView, session.analyticsSession);
                    }
                    VideoPlayer vdoPlayer = session.streamPlayer;
                    vdoPlayer.viewRef = playerDelegate.viewRef;
                    vdoPlayer.layerRef = playerDelegate.activityRef;
                    vdoPlayer.hostRef = playerDelegate.hostRef;
                    // The delegate's listeners are copied onto the new player; the copy-on-write
                    // set iterates over a snapshot, so listeners added at the same time cannot
                    // break the loop.
                    CopyOnWriteArraySet<PlayerEventListener> copyOnWriteArraySet = playerDelegate.listeners;
                    if (copyOnWriteArraySet != null) {
                        Iterator<PlayerEventListener> listenerIterator = copyOnWriteArraySet.iterator();
                        while (listenerIterator.hasNext()) {
                            vdoPlayer.addListener(listenerIterator.next());
                        }
                    }
                    VideoPlayer activePlayer = session.streamPlayer;
                    PlaybackRequest sessionRequest = session.request;
                    // The stopped flag is cleared and the request recorded before setMedia is
                    // reached on any path.
                    activePlayer.stopped = false;
                    activePlayer.mediaState = sessionRequest;
                    // Any check task left from an earlier request is detached from the player and
                    // unscheduled, so it cannot fire against this new media.
                    DelayedCheckTask delayedCheckTask = activePlayer.captionTicker;
                    if (delayedCheckTask != null) {
                        delayedCheckTask.target = null;
                        delayedCheckTask.handler.removeCallbacks(delayedCheckTask);
                    }
                    // Items that allow seeking go straight to setMedia with no debug or settings
                    // check.
                    if (sessionRequest.mediaItem.allowSeek) {
                        activePlayer.setMedia(sessionRequest);
                    } else {
                        Context appContext = activePlayer.appContext;
                        // The debug flag is read by reflection from the app package's BuildConfig
                        // class. Any failure, such as a missing class or field, leaves it false
                        // and takes the release path.
                        boolean isDebugBuild = false;
                        if (appContext != null) {
                            try {
                                isDebugBuild = Class.forName(appContext.getPackageName() + ".BuildConfig")
                                        .getField("DEBUG").getBoolean(null);
                            } catch (Exception ignored) {
                            }
                        }

                        // release builds refuse playback while USB debugging is on
                        if (isDebugBuild) {
                            activePlayer.setMedia(sessionRequest);
                        } else {
                            // A fresh check task is created in the release path whether or not
                            // media is set.
                            activePlayer.captionTicker = new DelayedCheckTask(activePlayer.appContext);
                            // A nonzero adb_enabled global setting calls reportAdbDetected instead
                            // of setMedia.
                            if (Settings.Global.getInt(activePlayer.appContext.getContentResolver(), "adb_enabled", 0) != 0) {
                                activePlayer.reportAdbDetected();
                            } else {
                                activePlayer.setMedia(sessionRequest);
                            }
                            // The task is then given this player as its target and posted to run
                            // 3000 ms later, in both branches above.
                            DelayedCheckTask delayedCheckTask2 = activePlayer.captionTicker;
                            delayedCheckTask2.target = activePlayer;
                            delayedCheckTask2.handler.postDelayed(delayedCheckTask2, 3000);
                        }
                    }
                }
                // Runs when a() on the inner player returns 3 or 2. setActive on the pending
                // view's listener then receives whether the same test holds for the pending view's
                // own player.
                if (playerDelegate.innerPlayer.a() == 3 || playerDelegate.innerPlayer.a() == 2) {
                    PendingView pendingView = playerDelegate.pendingView;
                    if (pendingView != null) {
                        PlaybackStateListener playbackStateListener = (PlaybackStateListener)pendingView.stateListener;
                        j1.d1_2 stateSource = (j1.d1_2)pendingView.player;
                        playbackStateListener.setActive(stateSource.a() == 3 || stateSource.a() == 2);
                    }
                }
            }
        }
    }

    @Override
    public final void run(){
        // Each case below casts the four slots to its own types, and some leave a slot unused
        // (case 12 ignores payload). The order of the cases does not matter.
        switch (this.taskId){
            case 0: {
                Subscription subscription = (Subscription)this.target;
                Dispatcher dispatcher = (Dispatcher)this.request;
                Message message = (Message)this.payload;
                Receiver receiver = (Receiver)this.listener;

                // Passes the subscription's key with the message and receiver to the dispatcher.
                dispatcher.dispatch(subscription.key, message, receiver);
                return;
            }
            case 1: {
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl)this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean)this.request;
                ResultHolder resultHolder = (ResultHolder)this.payload;
                AtomicBoolean atomicBoolean2 = (AtomicBoolean)this.listener;


                // The check and the delivery run under the session lock, so no other holder of
                // that lock can set the first flag between them. When the first flag is already
                // set, nothing is delivered and the second flag records that fact instead.
                synchronized (mediaSessionImpl.lock) {
                    if (atomicBoolean.get()) {
                        atomicBoolean2.set(true);
                    } else {
                        mediaSessionImpl.deliver(resultHolder);
                    }
                    // This break leaves the switch and releases the lock.
                    break;
                }
            }

            case 3: {
                LibraryStub libraryStub = (LibraryStub)this.target;
                ControllerInfo controllerInfo = (ControllerInfo)this.request;
                Bundle bundle = (Bundle)this.payload;
                String query = (String)this.listener;

                // Command code 50001 gates this request; a controller without it is ignored with
                // no reply.
                if (!libraryStub.controllers.isCommandAvailable(50001, controllerInfo)) {
                    return;
                }
                MediaLibraryImpl library = libraryStub.library;
                // The bundle is turned into library params using the library's context before it
                // reaches handleParams.
                library.handleParams(controllerInfo, query, LibraryParamsConverter.fromBundle(library.context, bundle));
                return;
            }
            case 2: {
                LibraryStub libraryStub = (LibraryStub)this.target;
                ControllerInfo controllerInfo = (ControllerInfo)this.request;
                CompletionSignal completionSignal = (CompletionSignal)this.payload;
                String requestId = (String)this.listener;

                // Command code 50004 gates this request. On denial the signal is completed with
                // null so that a waiter is not left blocked.
                if (!libraryStub.controllers.isCommandAvailable(50004, controllerInfo)) {
                    completionSignal.complete(null);
                    break;
                }
                MediaLibraryImpl library = libraryStub.library;
                ControllerInfo resolvedController = library.resolveController(controllerInfo);
                AsyncResult taskFuture = library.callback.handleRequest(library.session, resolvedController, requestId);
                // The result check runs on the library's executor, while the transformed result is
                // forwarded to the signal on the direct executor, which is the thread that
                // completes it.
                taskFuture.addListener(new ResultCheckTask(library, taskFuture, controllerInfo, 1), new LibraryExecutor(library, 4));
                AsyncResult transformed = FutureUtil.transform(taskFuture, new ResultMapper(libraryStub, 1));
                transformed.addListener(new ResultForwarder(transformed, completionSignal, 1), MoreExecutors.directExecutor());
                break;
            }
            case 5: {
                boolean playable = false;
                ConnectionHandler connectionHandler = (ConnectionHandler)this.target;
                Future pendingController = (AsyncResult)this.request;
                ControllerListener controllerListener = (ControllerListener)this.payload;
                ClientConnection clientConnection = (ClientConnection)this.listener;

                try {
                    // A zero timeout means the controller future must already be done. If it is
                    // not, the TimeoutException takes the removal path below, just as cancellation
                    // or failure do.
                    ServiceController controller = (ServiceController)pendingController.get(0L, TimeUnit.MILLISECONDS);
                    ServiceController currentController = connectionHandler.findController(clientConnection);
                    // The playable flag is true only when the controller found for this connection
                    // has a non-empty timeline and a playback state other than 1. The listener
                    // itself is added to the controller from the future.
                    if (currentController != null && !currentController.getTimeline().isEmpty() && currentController.getPlaybackState() != 1) {
                        playable = true;
                    }
                    controllerListener.setPlayable(playable);
                    controller.addListener(controllerListener);
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException unused) {
                    // On any failure to get the controller, the client's session is removed from
                    // the service.
                    connectionHandler.service.removeSession(clientConnection);
                }
                break;
            }
            case 4: {

                MediaLibraryImpl mediaLibraryImpl = (MediaLibraryImpl)this.target;

                AsyncResult resultFuture = (AsyncResult)this.request;
                ControllerInfo controllerInfo = (ControllerInfo)this.payload;
                String query = (String)this.listener;

                LibraryResult result = (LibraryResult)MediaLibraryImpl.getResult(resultFuture);

                // A missing result or any nonzero result code undoes the registration. Each remove
                // names both key and value, so only this query and controller pairing is dropped.
                if (result == null || result.resultCode != 0) {
                    RemoteToken controllerCallback = controllerInfo.tokenExtras;
                    mediaLibraryImpl.controllersByQuery.remove(query, controllerInfo);
                    mediaLibraryImpl.queriesByCallback.remove(controllerCallback, query);
                }
                return;
            }
            case 6: {
                ConnectionHandler connectionHandler = (ConnectionHandler)this.target;
                ServiceController controller = (ServiceController)this.request;
                String customAction = (String)this.payload;
                Bundle args = (Bundle)this.listener;

                Object match = null;
                controller.verifyApplicationThread();
                // A disconnected controller is treated as having no commands, so the search below
                // finds nothing.
                SessionCommands commands = !controller.isConnected() ? SessionCommands.EMPTY : controller.impl.getAvailableCommands();
                Iterator it = commands.commands.elementIterator();
                while (it.hasNext()) {
                    MediaRequest command = (MediaRequest)it.next();
                    // Only custom commands (code 0) whose action string equals the requested one
                    // match, and the first match ends the loop.
                    if (command.commandCode == 0 && command.customAction.equals(customAction)) {
                        match = command;
                        break;
                    }
                }

                if (match != null) {
                    controller.verifyApplicationThread();
                    // Availability is read again and must still contain the match before anything
                    // is sent.
                    SessionCommands availableCommands = !controller.isConnected() ? SessionCommands.EMPTY : controller.impl.getAvailableCommands();
                    if (availableCommands.commands.contains(match)) {
                        MediaRequest sessionCommand = new MediaRequest(customAction, args);
                        Bundle extras = Bundle.EMPTY;
                        controller.verifyApplicationThread();
                        // When disconnected, the result is an already-completed
                        // CommandResult(-100) instead of a sent command. CommandCallback receives
                        // the outcome on the direct executor.
                        CoroutineBuilders.addCallback(controller.isConnected() ? controller.impl.sendCustomCommand(sessionCommand, extras) : CoroutineBuilders.immediate(new CommandResult(-100)),
                                new CommandCallback(connectionHandler, customAction, 8), MoreExecutors.directExecutor());
                        return;
                    }
                }
                // With no matching available command, nothing is sent and no callback runs.
                return;
            }
            case 8: {
                MediaControllerImpl mediaControllerImpl = (MediaControllerImpl)this.target;
                ControllerInfo controllerInfo = (ControllerInfo)this.request;
                SessionController sessionController = (SessionController)this.payload;
                IControllerListener controllerListener = (IControllerListener)this.listener;
                MediaSessionImpl sessionImpl = mediaControllerImpl.sessionImpl;

                // Stays false on every early exit and exception, which makes the finally block
                // tell the controller it is disconnected.
                boolean connected = false;
                try {
                    // The controller leaves the pending set first, so it is no longer pending even
                    // when the connection is refused.
                    mediaControllerImpl.pendingControllers.remove(controllerInfo);
                    if (sessionController.isReleased()) {
                        return;
                    }
                    BinderCallback binderCallback = (BinderCallback)controllerInfo.tokenExtras;
                    Objects.requireNonNull(binderCallback);
                    // requireNonNull throws if the token extras carry no binder callback; the
                    // finally block still sends the disconnect before the exception propagates.
                    IBinder asBinder = binderCallback.controllerBinder.asBinder();
                    ConnectionResult connectionResult = sessionController.onConnect(controllerInfo);
                    // A repeated connection request only logs a warning; the controller is still
                    // added again below.
                    if (sessionImpl.isKnownController(controllerInfo)) {
                        Logger2.warn("MediaSessionStub", "Controller " + controllerInfo + " has sent connection request multiple times");
                    }
                    sessionImpl.addController(asBinder, controllerInfo, connectionResult.sessionCommands, connectionResult.playerCommands);
                    ControllerRecord controllerRecord = sessionImpl.getControllerRecord(controllerInfo);
                    // A missing record after adding means the request is dropped and, through
                    // finally, the controller is disconnected.
                    if (controllerRecord == null) {
                        Logger2.warn("MediaSessionStub", "Ignoring connection request from unknown controller info");
                        return;
                    }

                    app.playback2.PlaybackSession player = sessionController.playback;
                    PlayerInfo playerSnapshot = mediaControllerImpl.toPlayerSnapshot(player.getState());
                    PendingIntent pendingIntent = connectionResult.activity;
                    // When the connection result leaves the session activity, layout or extras
                    // unset, the session's own values are used instead.
                    if (pendingIntent == null) {
                        pendingIntent = sessionController.sessionActivity;
                    }
                    ImmutableList layout = connectionResult.layout;
                    if (layout == null) {
                        layout = sessionController.customLayout;
                    }
                    ConnectionState connectionState = new ConnectionState(1004001300, 4, mediaControllerImpl, pendingIntent, layout, connectionResult.sessionCommands, connectionResult.playerCommands, player.getCommands(), sessionController.tokenHolder.token.get(), connectionResult.extras != null ? connectionResult.extras : sessionController.sessionExtras, playerSnapshot);
                    // Released state is checked again after building the connection state and
                    // before anything is sent to the controller.
                    if (sessionController.isReleased()) {
                        return;
                    }
                    try {
                        int sequenceNumber = controllerRecord.nextSequenceNumber();
                        Bundle connectionBundle;
                        // In-process controllers get a bundle holding a binder that wraps the
                        // state object; all others get the state serialized for the controller's
                        // version.
                        if (controllerListener instanceof InProcessController) {
                            connectionBundle = new Bundle();
                            connectionBundle.putBinder(ConnectionState.BINDER_KEY, new InProcessBinder(connectionState));
                        } else {
                            connectionBundle = connectionState.toBundle(controllerInfo.version);
                        }
                        controllerListener.onConnected(sequenceNumber, connectionBundle);
                        connected = true;
                    } catch (RemoteException ignored) {
                    }
                    if (connected) {
                        // onPostConnect is skipped only when callbacks are restricted and the
                        // controller is one of the special ones.
                        if (!sessionController.restrictCallbacks || !SessionController.isSpecialController(controllerInfo)) {
                            sessionController.callback.onPostConnect(sessionController.session, controllerInfo);
                        }
                    }
                } finally {
                    // a controller that was not connected is told to disconnect
                    if (!connected) {
                        try {
                            controllerListener.onDisconnected(0);
                        } catch (RemoteException ignored) {
                        }
                    }
                }
                return;
            }

            case 7: {
                CommandStub commandStub = (CommandStub)this.target;
                AtomicReference atomicReference = (AtomicReference)this.request;
                ControllerInfo controllerInfo = (ControllerInfo)this.payload;
                CommandBuilder commandBuilder = (CommandBuilder)this.listener;

                // The commands are stored before the builder is signalled, so a thread woken by
                // the signal finds the reference already set.
                atomicReference.set(commandStub.controllerManager.getAvailableCommands(controllerInfo));
                commandBuilder.signal();
                return;
            }
            case 9: {
                SessionController sessionController = (SessionController)this.target;
                ResultFuture settableResult = (ResultFuture)this.request;
                ResultConsumer resultConsumer = (ResultConsumer)this.payload;
                AsyncResult asyncResult = (AsyncResult)this.listener;

                // A released session completes the future with null without calling the consumer.
                if (sessionController.isReleased()) {
                    settableResult.set(null);
                    return;
                }
                try {
                    resultConsumer.accept(asyncResult);
                    settableResult.set(null);
                } catch (Throwable th) {
                    settableResult.setException(th);
                }
                return;
            }
            case 10: {
                SessionController sessionController = (SessionController)this.target;

                ResultListener resultListener = (ResultListener)this.request;
                ControllerInfo controllerInfo = (ControllerInfo)this.payload;
                List items = (List)this.listener;

                // Results arriving after release are dropped without telling the listener.
                if (sessionController.isReleased()) {
                    return;
                }
                resultListener.onResult(sessionController.playback, controllerInfo, items);
                return;
            }
            case 11: {
                List schedulers = (List)this.target;
                WorkSpecRef workSpecRef = (WorkSpecRef)this.request;
                WorkConfiguration configuration = (WorkConfiguration)this.payload;
                WorkDatabase workDatabase = (WorkDatabase)this.listener;


                String tag = Schedulers.TAG;
                Iterator schedulerIterator = schedulers.iterator();
                while (schedulerIterator.hasNext()) {
                    Scheduler scheduler = (Scheduler)schedulerIterator.next();
                    // Every scheduler cancels this work spec id first, so each one starts the
                    // reschedule below with no pending entry for it.
                    scheduler.cancel(workSpecRef.workSpecId);

                }
                // Schedules work again from the database with the same configuration and scheduler
                // list.
                Schedulers.schedule(configuration, workDatabase, schedulers);
                return;
            }
            case 14: {
                SubtitleSearcher subtitleSearcher = (SubtitleSearcher)this.target;
                String fileUrl = (String)this.request;
                String searchText = (String)this.payload;
                SearchTextListener searchTextListener = (SearchTextListener)this.listener;

                ArrayList arrayList = new ArrayList();
                // Parsed tracks are cached by URL string, so each file is read once. A failed read
                // is not cached, so a later search tries it again.
                if (!((ConcurrentHashMap)subtitleSearcher.cache).containsKey(fileUrl)) {
                    SubtitleTrack subtitleTrack;
                    try {
                        URL url = (!StringsKt.contains(fileUrl, "https://", false) && !StringsKt.contains(fileUrl, "http://", false)) ? new URL("file://" + fileUrl) : new URL(fileUrl);
                        subtitleTrack = Reporter.parse(url.openStream());
                    } catch (Exception e) {
                        e.getMessage();
                        // Any failure to open or parse is reported on the main thread through the
                        // error callback, and the search ends without a result callback.
                        new Handler(Looper.getMainLooper()).post(new ErrorCallback(e, searchTextListener, 0));
                        return;
                    }
                    arrayList.addAll(subtitleTrack.cues);
                    ((ConcurrentHashMap)subtitleSearcher.cache).put(fileUrl, subtitleTrack);
                } else if (((ConcurrentHashMap)subtitleSearcher.cache).get(fileUrl)!=null) {
                    SubtitleTrack videoSubtitleModel = (SubtitleTrack) ((ConcurrentHashMap)subtitleSearcher.cache).get(fileUrl);
                    arrayList.addAll(videoSubtitleModel.cues);
                }
                ArrayList arrayList2 = new ArrayList();
                for (SubtitleCue subtitleCue : (ArrayList<SubtitleCue>) arrayList) {
                    if (subtitleCue.getText() != null) {
                        String text = subtitleCue.getText();

                        Locale locale = Locale.getDefault();
                        String lowerCase = text.toLowerCase(locale);
                        String lowerCase2 = null;
                        // Matching is a case-insensitive substring test in the default locale: cue
                        // "Hello there" matches query "ELL". A null query becomes the text "null"
                        // through String.valueOf, so only cues containing that word match. An
                        // empty query matches every cue that has text.
                        if (searchText != null) {
                            Locale locale2 = Locale.getDefault();
                            lowerCase2 = searchText.toLowerCase(locale2);
                        }

                        if (StringsKt.contains(lowerCase, String.valueOf(lowerCase2), false)) {
                            arrayList2.add(subtitleCue);
                        }
                    }
                }

                // Matches are posted to the main looper, so the listener runs on the UI thread and
                // not on this worker.
                new Handler(Looper.getMainLooper()).post(new ResultCallback(searchTextListener, arrayList2, 0));
                return;
            }
            case 15:
                startPlayback();
                return;
            case 12: {
                EventScheduler eventScheduler = (EventScheduler)this.target;
                EventContext eventContext = (EventContext)this.request;
                EventRecord eventRecord = (EventRecord)this.listener;

                final Logger logger = EventScheduler.LOGGER;
                final Logger logger2 = EventScheduler.LOGGER;
                try {
                    // Backends are looked up by the name in the event context.
                    Backend backend = eventScheduler.backendRegistry.get(eventContext.backendName);
                    // An unregistered backend logs a warning and returns; nothing is scheduled.
                    if (backend == null) {
                        final String format = String.format("Transport backend '%s' is not registered", eventContext.backendName);
                        logger2.warning(format);
                        new IllegalArgumentException(format);
                    } else {
                        // The record is decorated by the backend before scheduling.
                        final EventRecord decorated = ((BackendImpl) backend).decorate(eventRecord);
                        ((GuardImpl) eventScheduler.guard).runCritical(new DeferredTask(eventScheduler, eventContext, decorated, 7));
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while scheduling is logged with its message and not rethrown.
                    logger2.warning("Error scheduling event " + e.getMessage());
                    return;
                }
            }
            case 17: {
                OptionSelectorDialog optionSelectorDialog = (OptionSelectorDialog)this.target;
                String encodedId = (String)this.request;
                String source = (String)this.payload;
                String token = (String)this.listener;

                String mediaId = null;
                try{
                    // A failed extraction leaves mediaId null; this matters below only when the
                    // offline path is taken.
                    mediaId = CharArrayHolder.extractVideoId(encodedId);
                }catch(UnsupportedEncodingException | JSONException th){
                    Log.getStackTraceString(th);

                }

                // The flag is cleared before the token check, so it is cleared even when that
                // check fails.
                optionSelectorDialog.queueAtFront = Boolean.FALSE;
                boolean offline;
                try{
                    // The result of isTokenValid on the source picks the offline or online fetch.
                    // Any exception there is logged and ends the task before any fetch starts.
                    offline = CharArrayHolder.isTokenValid(source);
                }catch(Exception e4){
                    Log.e("OptionSelectorDialog", Log.getStackTraceString(e4));
                    return;
                }

                OptionListener optionListener = optionSelectorDialog.trackSelectionListener;

                try{
                    if (offline) {
                        // The offline path needs the extracted id; a null id throws, and the
                        // handler below logs it.
                        if(mediaId == null){
                            throw new IllegalArgumentException("Invalid media id");
                        }
                        new DownloadManager(optionSelectorDialog.requireContext()).fetchOfflineMeta(source, mediaId, token, optionListener);
                        return;
                    }
                    // The online path passes the original encoded id, not the extracted one.
                    new DownloadManager(optionSelectorDialog.requireContext()).fetchMeta(source, encodedId, token, optionListener);
                    return;
                }catch(Exception e4){
                    Log.e("OptionSelectorDialog", Log.getStackTraceString(e4));
                }
                return;
            }

            case 16: {
                VideoPlayer vdoPlayer = (VideoPlayer) this.target;
                String subtitleUrl = (String) this.request;
                SearchTextListener searchTextListener2 = (SearchTextListener) this.payload;
                String searchQuery = (String) this.listener;

                ArrayList arrayList3 = new ArrayList();
                ConcurrentHashMap subtitleCache = vdoPlayer.subtitleCache;
                if (!subtitleCache.containsKey(subtitleUrl)) {
                    SubtitleTrack videoSubtitleModel2;
                    try {
                        URL url2 = (!subtitleUrl.contains("https://") && !subtitleUrl.contains("http://")) ? new URL("file://" + subtitleUrl) : new URL(subtitleUrl);
                        videoSubtitleModel2 = Reporter.parse(url2.openStream());
                    } catch (Exception e5) {
                        e5.getMessage();
                        // A read or parse failure goes to the listener on the main thread, and
                        // nothing is cached.
                        new Handler(Looper.getMainLooper()).post(new ErrorCallback(e5, searchTextListener2, 1));
                        return;
                    }
                    arrayList3.addAll(videoSubtitleModel2.cues);
                    subtitleCache.put(subtitleUrl, videoSubtitleModel2);
                } else if (subtitleCache.get(subtitleUrl)!=null) {
                    SubtitleTrack cachedTrack = (SubtitleTrack) subtitleCache.get(subtitleUrl);
                    if (cachedTrack != null) {
                        arrayList3.addAll(cachedTrack.cues);
                    }
                }
                ArrayList arrayList4 = new ArrayList();
                Iterator cueIterator = arrayList3.iterator();
                while (cueIterator.hasNext()) {
                    SubtitleCue subtitleCue2 = (SubtitleCue) cueIterator.next();
                    // Both sides are lower-cased in the default locale, so the test is a
                    // case-insensitive substring match. The query is used directly, so a null
                    // query throws here instead of becoming "null".
                    if (subtitleCue2.getText() != null && subtitleCue2.getText().toLowerCase().contains(searchQuery.toLowerCase())) {
                        // The listener receives new cue objects built from the cached ones, not
                        // the entries held in the cache.
                        arrayList4.add(new SubtitleCue(subtitleCue2));
                    }
                }

                new Handler(Looper.getMainLooper()).post(new ResultCallback(searchTextListener2, arrayList4, 1));
                return;
            }
            case 13: {

                MethodResult methodResult = (MethodResult)this.target;
                String errorCode = (String)this.request;
                String errorMessage = (String)this.payload;

                ((MethodResult)((ReplyHandle)methodResult.delegate)).error(errorCode, errorMessage, this.listener);
                return;
            }
            default: {

                // Reached for any task id without its own case.
                DownloadManager manager = (DownloadManager)this.target;
                String stream = (String)this.request;
                String playerId = (String)this.payload;
                String token = (String)this.listener;

                StringBuilder metaUrl = new StringBuilder("https://dev.ralronia.com/api/meta/");
                metaUrl.append(stream);

                // The player segment is added only for a non-null, non-empty id. For stream "abc"
                // and player id "p1", the fixed base is followed by "abc/player/p1"; an empty id
                // gives the base followed by "abc".
                if (playerId != null && !playerId.isEmpty()) {
                    metaUrl.append("/player/");
                    metaUrl.append(playerId);
                }

                String url = metaUrl.toString();
                ((DownloadWorker)manager.metaClient).fetch(url, token, new Object(), (MetaCallback)manager.metaCallback);
            }
        }
    }
}
