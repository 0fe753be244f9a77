/*
 * Packs many unrelated deferred actions into one Runnable: job-completion notices, emoji font
 * loading, fragment transition cleanup, future chaining, forwarding of media player events, media
 * session controller bookkeeping, download cache setup and key dispatch. The constructor stores
 * three untyped arguments, and run() casts them by taskType, so each caller must pass objects of
 * exactly the types that case casts to or a ClassCastException is thrown. The cases share no state
 * with each other; each one reads only its own arguments and what they reference. Some cases lock
 * the objects they are given (scheduler.lock, loader.lock) or DbProvider.class while they work.
 */
package app.emoji;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import analytics.QueueTracker;

import async.CoroutineBuilders;

import audio.AudioListener;

import cache.CacheEvictor;
import cache.FileCache;

import app.model.ErrorReport;

import collect.ListBuilder;
import n8.t0_2;

import common.AudioEventHandler;
import common.LoadCallback;
import common.TaskKey;

import users.RemoteUser;

import concurrent.CancelledState;
import concurrent.EventChannel;
import concurrent.FutureImpl;
import concurrent.PendingResult;
import concurrent.Transform;

import app.multi.DownloadSessionHandler;

import db.QueryLogger;

import download.DownloadController;
import androidx.media3.exoplayer.offline.Download;
import f2.q_2;

import app.drm.DrmSessionHandle;
import app.drm.n_2;

import events.ListenerRef;

import fonts.FontProvider;

import app.dispatch.TypeSwitchHandler;

import input.KeyDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import jobs.Job;
import jobs.JobListener;
import jobs.JobScheduler;

import kotlin.jvm.internal.Intrinsics;

import lang.LangUtils;

import loader.EmojiInitHolder;

import logging.Logger;

import cast.vdo.CastVdoPlayer;

import maps.ElementMap;

import j1.d1_2;
import j1.q0_2;
import androidx.media3.common.Format;

import mediasource.CallbackTask;
import media.source.EventDispatcher;
import media.source.EventListener;
import media.source.PeriodId;
import media.source.SourceItem;

import notify.ServiceListener;

import download.DbHolder;
import download.DbProvider;
import f2.m_2;

import org.json.JSONException;
import org.json.JSONObject;

import player.DecoderReuseInfo;
import player.PlayerComponents;
import s1.r0_2;

import playback.ClippedMedia;
import playback.PlayerEventListener;

import app.playback.AppDatabase;

import player.PlaybackSession;
import player.PlayerDelegate;

import com.google.common.base.Charsets;

import transition.EpicenterImpl;
import transition.SharedElementInfo;
import transition.TransitionImpl;
import transition.TransitionInfo;
import transition.ViewFragment;

import util.LogUtil;

import video.VideoListener;
import video.VideoOutput;

import app.playback2.SessionController;
import app.playback2.SessionTask;
import app.playback2.SessionStub;
import app.playback2.ControllerListener;
import app.playback2.ConnectionHandler;
import app.playback2.PlaybackRequests;
import app.playback2.SessionHolder;
import app.playback2.RemoteToken;
import app.playback2.ControllerInfo;
import app.playback2.RequestContext;
import app.playback2.ClientConnection;
import app.playback2.PlaybackService;
import app.playback2.KeyEventHandler;
import app.playback2.ServiceConnector;
import app.playback2.MetadataConverter;

/**
 * Runs one of several small tasks; {@code taskType} selects the task and the three
 * arguments carry the values it works on.
 */
public final class DispatchTask implements Runnable {
    /**
     * Picks the branch in run(): 0 to 25 have their own cases except 11, and 11 or any other value
     * reaches the default key-dispatch branch.
     */
    public final int taskType;
    /**
     * The meaning of each argument depends on taskType; for case 21, arg1 is the JobScheduler,
     * arg2 the future and arg3 the Job. Case 12 reads only arg2, and case 19 never reads arg2.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * The arguments come first and taskType comes last, which is not the order the fields are
     * declared in.
     */
    public DispatchTask(Object arg1, Object arg2, Object arg3, int taskType) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Blocks on the future to learn whether the job should be rescheduled. Under the scheduler's
     * lock, it then drops the job from the scheduler and tells every listener the job's key and
     * the reschedule flag.
     */
    private final void notifyExecuted() {
        JobScheduler scheduler = (JobScheduler) this.arg1;
        Future future = (FutureImpl) this.arg2;
        Job job = (Job) this.arg3;
        // Stays true when the future throws, so a failed or interrupted run is reported as needing
        // a reschedule.
        boolean reschedule = true;
        try {
            reschedule = (Boolean) future.get();
        } catch (InterruptedException | ExecutionException ex) {
        }

        synchronized (scheduler.lock) {
            TaskKey key = LangUtils.keyOf(job.spec);
            String id = key.id;
            // Compares by identity, so a different Job registered later under the same id is kept
            // and only this exact instance is removed.
            if (scheduler.getJob(id) == job) {
                scheduler.removeJob(id);
            }

            Logger.get().debug(JobScheduler.TAG, JobScheduler.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
            // The listeners run while scheduler.lock is still held.
            for (JobListener listener : (ArrayList<JobListener>) scheduler.listeners) {
                listener.onExecuted(key, reschedule);
            }
        }
    }

    /**
     * Builds a download controller over a file cache and starts the download with the given id.
     * The cache folder comes from the request's JSON payload, and a fixed fallback folder is used
     * when that payload cannot be read.
     */
    private final void initPlayerCache() {
        DbHolder holder = (DbHolder) this.arg1;
        Download request = (Download) this.arg2;
        String id = (String) this.arg3;
        Context context = holder.context;
        q_2 download = request.a;
        DownloadController manager;
        // Holding DbProvider.class orders this cache and controller construction with any other
        // code that locks the same class.
        synchronized (DbProvider.class) {
            File dir;
            try {
                // The payload bytes are decoded as UTF-8. getString throws JSONException both on
                // malformed JSON and when the "localStorageFolder" key is missing, so either case
                // takes the fallback.
                JSONObject json = new JSONObject(new String(download.A, Charsets.UTF_8));
                String path = json.getString("localStorageFolder");
                dir = new File(path);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                // Fallback: an "exoplayer" subfolder of the provider's storage directory.
                dir = new File(DbProvider.getStorageDir(context), "exoplayer");
            }
            FileCache cache = new FileCache(dir, new CacheEvictor(), DbProvider.getDatabaseProvider(context));
            // Every call makes a new pool of six threads for this controller.
            ExecutorService executor = Executors.newFixedThreadPool(6);
            manager = new DownloadController(context, DbProvider.getDatabaseProvider(context), cache, DbProvider.createDataSourceFactory(), executor);
        }
        m_2 listener = holder.listener;
        // getClass() serves as a null check and throws NullPointerException before the listener
        // could be added.
        listener.getClass();
        // The listener is registered before start(id) is called.
        manager.listeners.add(listener);
        manager.start(id);
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Looks up the device's emoji font provider and gives its loader the executor to use
            // (under the loader's lock), then loads with a ShutdownCallback so the executor is
            // shut down once loading reports back. Any failure on the way, including a missing
            // provider, is passed to the callback and the executor is shut down at once.
            case 0: {
                EmojiInitHolder holder = (EmojiInitHolder) this.arg1;
                LoadCallback callback = (LoadCallback) this.arg2;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg3;
                try {
                    ProviderHolder provider = FontProvider.findProvider(holder.context);
                    if (provider == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    VideoPlayer loader = (VideoPlayer) provider.loader;
                    synchronized (loader.lock) {
                        loader.executor = executor;
                    }
                    provider.loader.load(new ShutdownCallback(callback, executor));
                } catch (Throwable e) {
                    callback.onFailure(e);
                    executor.shutdown();
                }
                break;
            }
            // Ends the view transition on the container for this view, then tells the transition
            // implementation that this transition is complete; the Intrinsics calls throw if the
            // container or info is null.
            case 1: {
                ViewGroup container = (ViewGroup) this.arg1;
                View view = (View) this.arg2;
                TransitionInfo info = (TransitionInfo) this.arg3;
                Intrinsics.checkNotNullParameter(container, "$container");
                Intrinsics.checkNotNullParameter(info, "this$0");
                container.endViewTransition(view);
                ((TransitionImpl) info.holder.impl).completeTransition(info);
                break;
            }
            // Only checks that both fragments and the shared-element map are non-null; a null
            // throws from the Kotlin intrinsics.
            case 2: {
                TransitionImpl inTransition = (TransitionImpl) this.arg1;
                TransitionImpl outTransition = (TransitionImpl) this.arg2;
                SharedElementInfo info = (SharedElementInfo) this.arg3;
                Intrinsics.checkNotNullParameter(info, "this$0");
                ViewFragment inFragment = inTransition.fragment;
                ViewFragment outFragment = outTransition.fragment;
                ElementMap sharedElements = info.sharedElements;
                Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                break;
            }
            // Applies the last recorded epicenter rectangle to the view.
            case 3: {
                EpicenterImpl impl = (EpicenterImpl) this.arg1;
                View view = (View) this.arg2;
                Rect rect = (Rect) this.arg3;
                Intrinsics.checkNotNullParameter(impl, "$impl");
                Intrinsics.checkNotNullParameter(rect, "$lastInEpicenterRect");
                EpicenterImpl.setEpicenter(view, rect);
                break;
            }
            // Chains a future: once the input's value is available, the output gets
            // transform(value). A cancelled input cancels the output. For an ExecutionException,
            // the output fails with its cause, or with the exception itself when there is no
            // cause; for example, an input that failed with an IOException fails the output with
            // that same IOException.
            case 4: {
                FutureImpl input = (FutureImpl) this.arg1;
                EventChannel output = (EventChannel) this.arg2;
                Transform transform = (Transform) this.arg3;
                Object value;
                try {
                    value = CoroutineBuilders.await(input);
                } catch (CancellationException e) {
                    output.cancel(false);
                    break;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        output.fail(e);
                        break;
                    }
                    output.fail(cause);
                    break;
                } catch (RuntimeException e) {
                    output.fail(e);
                    break;
                } catch (Error e) {
                    output.fail(e);
                    break;
                }

                // The transform sits in its own try, so it runs only after a successful input, and
                // anything it throws also fails the output.
                try {
                    output.succeed(transform.apply(value));
                } catch (Throwable e) {
                    output.fail(e);
                }
                break;
            }
            // Runs the task and then completes the future with the preset value, unless the future
            // is already cancelled, in which case neither happens. A throw from the task fails the
            // future instead.
            case 5: {
                EventChannel future = (EventChannel) this.arg1;
                Runnable task = (Runnable) this.arg2;
                Object value = this.arg3;
                try {
                    if (!(future.state instanceof CancelledState)) {
                        task.run();
                        future.set(value);
                    }
                } catch (Throwable e) {
                    future.fail(e);
                }
                break;
            }
            // Refreshes the analytics queue tracker with a new media period queue, then recomputes
            // the tracked timeline.
            case 6: {
                r0_2 player = (r0_2) this.arg1;
                ListBuilder builder = (ListBuilder) this.arg2;
                PeriodId readingPeriodId = (PeriodId) this.arg3;
                t0_2 queue = builder.build();
                DefaultAnalyticsCollector dispatcher = player.s;
                d1_2 controller = dispatcher.player;
                controller.getClass();
                QueueTracker tracker = dispatcher.queueTracker;
                tracker.getClass();
                // The built queue is passed through t0_2.u before it is stored.
                tracker.queue = t0_2.u(queue);
                // With an empty queue, the playing and reading period ids keep their earlier
                // values. Otherwise the first entry becomes the playing period and the given id
                // becomes the reading period; for example, a queue [A, B] with reading id B gives
                // playing A and reading B.
                if (!queue.isEmpty()) {
                    tracker.playingPeriodId = (PeriodId) queue.get(0);
                    readingPeriodId.getClass();
                    tracker.readingPeriodId = readingPeriodId;
                }
                // The current period is computed only when none is set yet, so an existing one is
                // kept across queue updates.
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = QueueTracker.findCurrentPeriodId(controller, tracker.queue, tracker.playingPeriodId, tracker.period);
                }
                tracker.updateTimeline(controller.getTimeline());
                break;
            }
            // Forwards a session manager error to the analytics collector; the pair holds the
            // window index first and the period id second.
            case 7: {
                ListenerRef ref = (ListenerRef) this.arg1;
                Pair owner = (Pair) this.arg2;
                Exception e = (Exception) this.arg3;
                DefaultAnalyticsCollector sink = ((PlayerComponents) ref.listener).analyticsCollector;
                sink.onSessionManagerError((Integer) owner.first, (PeriodId) owner.second, e);
                break;
            }
            // Forwards an audio input format change, together with its decoder reuse info, to the
            // audio listener.
            case 8: {
                AudioEventHandler handler = (AudioEventHandler) this.arg1;
                Format format = (Format) this.arg2;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.arg3;
                AudioListener listener = (AudioListener) handler.listener;
                listener.onInputFormatChanged(format, reuseInfo);
                break;
            }
            // Reports a DRM session manager error, tagged with the dispatcher's window index and
            // period id.
            case 9: {
                n_2 dispatcher = (n_2) this.arg1;
                DrmSessionHandle listener = (DrmSessionHandle) this.arg2;
                Exception e = (Exception) this.arg3;
                listener.onSessionManagerError(dispatcher.windowIndex, dispatcher.periodId, e);
                break;
            }
            // Delivers a media source event, tagged with the dispatcher's window index and period
            // id.
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) this.arg1;
                EventListener listener = (EventListener) this.arg2;
                SourceItem data = (SourceItem) this.arg3;
                listener.onMediaEvent(dispatcher.windowIndex, dispatcher.periodId, data);
                break;
            }
            // Only arg2 is read here.
            case 12: {
                VideoOutput output = (VideoOutput) this.arg2;
                output.onReady();
                break;
            }
            // Forwards a video input format change, together with its decoder reuse info, to the
            // video listener.
            case 13: {
                ListenerRef ref = (ListenerRef) this.arg1;
                Format format = (Format) this.arg2;
                DecoderReuseInfo reuseInfo = (DecoderReuseInfo) this.arg3;
                VideoListener listener = (VideoListener) ref.listener;
                listener.onInputFormatChanged(format, reuseInfo);
                break;
            }
            case 14: {
                ServiceConnector connector = (ServiceConnector) this.arg1;
                ControllerInfo controller = (ControllerInfo) this.arg2;
                String mediaId = (String) this.arg3;
                // The request is passed on only when the controller has command 50002; otherwise
                // it is dropped without any error.
                if (connector.connections.hasCommand(50002, controller)) {
                    connector.sessionImpl.onMediaIdRequest(controller, mediaId);
                }
                break;
            }
            // Attaches artwork to metadata. If getting the bitmap is cancelled or fails, a warning
            // is logged and the bitmap stays null. The result is set in every case, either with
            // artwork or with a null bitmap, so it is never failed.
            case 15: {
                FutureImpl future = (FutureImpl) this.arg1;
                EventChannel result = (EventChannel) this.arg2;
                q0_2 metadata = (q0_2) this.arg3;
                Bitmap bitmap = null;
                try {
                    bitmap = (Bitmap) CoroutineBuilders.await(future);
                } catch (CancellationException | ExecutionException e) {
                    LogUtil.warn("MLSLegacyStub", "failed to get bitmap", e);
                }
                result.set(MetadataConverter.withArtwork(metadata, bitmap));
                break;
            }
            // Records a two-way link, from mediaId to controller and from the controller's
            // callback token to mediaId, so either one can later be found from the other.
            case 16: {
                SessionStub stub = (SessionStub) this.arg1;
                ControllerInfo controller = (ControllerInfo) this.arg2;
                String mediaId = (String) this.arg3;
                RemoteToken callback = controller.tokenExtras;
                // Throws NullPointerException for a missing token before either map is changed.
                callback.getClass();
                stub.controllersByMediaId.put(mediaId, controller);
                stub.mediaIdsByCallback.put(callback, mediaId);
                break;
            }
            // Privileged controllers get their key event handled directly. For any other
            // controller, a session task (code 6) is sent for that controller's identity instead.
            // The pending task is cleared on both paths.
            case 17: {
                KeyEventHandler handler = (KeyEventHandler) this.arg1;
                ControllerInfo controller = (ControllerInfo) this.arg2;
                KeyEvent event = (KeyEvent) this.arg3;
                if (((SessionController) handler.controller).isPrivilegedController(controller)) {
                    ((SessionController) handler.controller).handleKeyEvent(event, false);
                } else {
                    SessionHolder holder = ((SessionController) handler.controller).sessionHolder;
                    RemoteUser identity = controller.componentName;
                    identity.getClass();
                    holder.getClass();
                    holder.dispatch(1, new SessionTask(holder, 6), identity, true);
                }
                handler.pendingTask = null;
                break;
            }
            // Creates one media controller future per client connection and then points the
            // session's listener at this service.
            case 18: {
                PlaybackService service = (PlaybackService) this.arg1;
                ConnectionHandler handler = (ConnectionHandler) this.arg2;
                ClientConnection connection = (ClientConnection) this.arg3;
                HashMap map = handler.controllerFutures;
                // The containsKey check stops a second controller from being built for a
                // connection that already has one.
                if (!map.containsKey(connection)) {
                    PlaybackService owner = handler.service;
                    ControllerListener listener = new ControllerListener(owner, connection);
                    Bundle extras = new Bundle();
                    extras.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    // The builder is given the session token, an extras bundle carrying the
                    // notification-manager flag, the listener, and the main looper.
                    androidx.appcompat.widget.w_2 builder = new androidx.appcompat.widget.w_2(owner, connection.session.token);
                    builder.c = new Bundle(extras);
                    builder.d = listener;
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    builder.e = mainLooper;
                    PendingResult result = builder.i();
                    // The pending result is put in the map before its listener is added, so the
                    // entry already exists when the callback runs on handler.executor.
                    map.put(connection, result);
                    result.addListener(new CallbackTask(handler, result, listener, connection, 5), handler.executor);
                }

                // This runs whether or not a controller already existed, so each call replaces the
                // session's listener.
                ServiceListener serviceListener = new ServiceListener(service);
                connection.session.listener = serviceListener;
                break;
            }
            // Applies the request to the controller's playback session only while the controller
            // is not released; afterwards it does nothing.
            case 19: {
                SessionController controller = (SessionController) this.arg1;
                RequestContext request = (RequestContext) this.arg3;
                if (!controller.isReleased()) {
                    app.playback2.PlaybackSession session = controller.playback;
                    PlaybackRequests.apply(session, request);
                }
                break;
            }
            case 20: {
                QueryLogger logger = (QueryLogger) this.arg1;
                String sql = (String) this.arg2;
                List inputArguments = (List) this.arg3;
                Intrinsics.checkNotNullParameter(logger, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                throw null;
            }
            case 21:
                notifyExecuted();
                break;
            // Tells each player listener that media failed. Iterating a CopyOnWriteArraySet walks
            // a snapshot, so a listener can be added or removed during the loop without
            // ConcurrentModificationException.
            case 22: {
                TypeSwitchHandler owner = (TypeSwitchHandler) this.arg1;
                ClippedMedia state = (ClippedMedia) this.arg2;
                ErrorReport change = (ErrorReport) this.arg3;
                for (PlayerEventListener listener : (CopyOnWriteArraySet<PlayerEventListener>) ((CastVdoPlayer) owner.target).listeners) {
                    listener.onMediaFailed(state, change);
                }
                break;
            }
            // Stores a mediaId and sessionId pair as one row in the "sessions" table.
            case 23: {
                DownloadSessionHandler recorder = (DownloadSessionHandler) this.arg1;
                String mediaId = (String) this.arg2;
                String sessionId = (String) this.arg3;
                AppDatabase database = recorder.database;
                database.getClass();
                ContentValues values = new ContentValues();
                values.put("mediaId", mediaId);
                values.put("sessionId", sessionId);
                boolean inserted = false;
                // A SQLiteException is caught here, so a failed insert never escapes run().
                try {
                    inserted = database.insert("sessions", values);
                } catch (SQLiteException e) {
                    Log.getStackTraceString(e);
                }
                break;
            }
            case 24:
                initPlayerCache();
                break;
            // Same failure notice as case 22, but for the session's media item; when the listener
            // set is null, nothing happens.
            case 25: {
                PlayerDelegate player = (PlayerDelegate) this.arg1;
                PlaybackSession state = (PlaybackSession) this.arg2;
                ErrorReport change = (ErrorReport) this.arg3;
                CopyOnWriteArraySet listeners = player.listeners;
                if (listeners != null) {
                    for (PlayerEventListener listener : (CopyOnWriteArraySet<PlayerEventListener>) listeners) {
                        listener.onMediaFailed(state.mediaItem, change);
                    }
                }
                break;
            }
            // Sends the key with the combo's meta state and key code and the event's timestamp,
            // with false as the first argument.
            default: {
                KeyDispatcher dispatcher = (KeyDispatcher) this.arg1;
                KeyCombo combo = (KeyCombo) this.arg2;
                KeyEvent event = (KeyEvent) this.arg3;
                dispatcher.dispatch(false, combo.metaState, combo.keyCode, event.getEventTime());
                break;
            }
        }
    }
}
