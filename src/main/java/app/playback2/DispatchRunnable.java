/*
 * Runs one deferred action chosen by kind, casting receiver and argument to the types that kind
 * expects. A caller builds the object with a receiver, a kind code and an argument, then hands it
 * to an executor or handler, and run() does the work on whatever thread runs it. The actions cover
 * media session controller bookkeeping, table-observer notification, work and future chaining,
 * request slot scheduling, download and playback callbacks, player preferences and offline
 * cleanup. A kind paired with objects of the wrong types fails with ClassCastException inside
 * run().
 */
package app.playback2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.compat.CharArrayHolder;
import app.dispatch.OrderedExecutor;
import download.DbProvider;
import app.multi.MediaCache;
import app.playback.AppDatabase;
import app.playback.DashLoadCallback;
import app.playback.DownloadSession;
import app.download.StatusListener;
import calls.PendingCall;
import cast.vdo.CastVdoPlayer;
import cast.vdo.PlaybackState;
import channel.MethodResult;
import co.ivyonline.app.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;
import common.Logger2;
import constraints.ConstraintListener;
import controllers.ControllerRegistry;
import display.DisplayLayout;
import errors.ErrorCodes;
import futures.CancelledState;
import futures.ResultFuture;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import layout.LayoutListenerAdapter;
import app.localization.PreCacheManager;
import media.ItemBuilder;
import media.PlaybackItem;
import media.SlotScheduler;
import app.model.ErrorReport;
import media.MediaTrack2;
import offline.ContentPreparer;
import player.HlsPlayer;
import app.download.ListenerRegistry;
import player.PlaybackError;
import player.PlaybackSession;
import player.PlayerDelegate;
import player.MetaLoader;
import player.PlayerListener;
import player.VideoPlayer;
import player.VideoSurfaceLayout;
import playback.PlaybackStateListener;
import playback.PlayerEventListener;
import playback.PlayerHost;
import sessions.SessionStore;
import profile.AsyncHandlers;
import profile.ProfileTask;
import render.RendererSetup;
import reply.ReplyHandle;
import content.IntrinsicsLock;
import results.RetryResult;
import slots.CallTarget;
import slots.RequestSlot;
import slots.SlotBinding;
import kotlin.text.StringsKt;
import tables.ObserverRegistry;
import tables.ObserverWrapper;
import tables.TableInvalidator;
import tables.TableObserver;
import tables.TableTracker;
import tracking.TrackedState;
import users.RemoteUser;
import watermark.Watermark;
import work.StartToken;
import work.WorkLauncher;
import work.WorkerRunner;
import workers.WorkForwarder;
import worklog.WorkLog;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;

import org.json.JSONException;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(): codes 0 to 28 each have their own case, and any other value
     * goes to the HLS stream fetch in the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind; each case casts it before use, so the creator must pass a receiver
     * and argument that match the code.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchRunnable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SessionServiceCore sessionController = (SessionServiceCore) receiver;
                Intent intent = (Intent) argument;
                // A media button intent can arrive with no controller attached, so a fallback
                // ControllerInfo is built for the intent's target package, or for the fixed
                // service name when the intent has no component.
                ControllerInfo currentControllerInfo = sessionController.currentController();
                if (currentControllerInfo == null) {
                    ComponentName mediaButtonReceiver = intent.getComponent();
                    String pkg =
                            mediaButtonReceiver != null
                                    ? mediaButtonReceiver.getPackageName()
                                    : "androidx.media3.session.MediaSessionService";
                    currentControllerInfo =
                            new ControllerInfo(
                                    new RemoteUser(new media.session.volume.RemoteUser(pkg, -1, -1)),
                                    1004001300,
                                    6,
                                    false,
                                    null,
                                    Bundle.EMPTY);
                }
                // handleMediaButton returns false when it does not handle the intent, and that
                // case is only logged.
                if (!sessionController.handleMediaButton(currentControllerInfo, intent)) {
                    Logger2.warn("MSessionService", "Ignored unrecognized media button intent.");
                }
                return;
            case 1:
                ConnectionHandler connectionHandler = (ConnectionHandler) receiver;
                ClientConnection client = (ClientConnection) argument;
                // Removing the client's pending attach future and releasing it before the
                // connection is cleared means no attach result can still be waiting for this
                // client afterwards.
                ListenableFuture pendingAttach = (ListenableFuture) connectionHandler.pendingFutures.remove(client);
                if (pendingAttach != null) {
                    SessionUtil.releaseFuture(pendingAttach);
                }
                client.session.connection = null;
                return;
            case 2:
                SessionBinderHost controller = (SessionBinderHost) receiver;
                IControllerListener listener = (IControllerListener) argument;
                int hostVersion = SessionBinderHost.version;
                controller.getClass();
                IBinder binder = listener.asBinder();
                ControllerRegistry registry = controller.registry;
                // The controller is looked up by the listener's binder; a binder with no
                // registered controller makes this a no-op.
                ControllerInfo remoteController = registry.controllerFor(binder);
                if (remoteController != null) {
                    registry.disconnect(remoteController);
                }
                return;
            case 3:
                SessionBinderHost controller2 = (SessionBinderHost) receiver;
                ControllerInfo controllerInfo = (ControllerInfo) argument;
                controller2.registry.accept(controllerInfo);
                return;
            case 4:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) receiver;
                Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                // On API 28 and above the main-looper handler comes from AsyncHandlers.create;
                // older releases get a plain Handler on the main looper.
                Handler mHandler =
                        Build.VERSION.SDK_INT >= 28
                                ? AsyncHandlers.create(Looper.getMainLooper())
                                : new Handler(Looper.getMainLooper());
                // nextInt(1000) returns 0 to 999, so the profile task runs between 5000 and 5999
                // ms later, for example 5000 + 417 = 5417 ms.
                int delayMs = new Random().nextInt(Math.max(1000, 1)) + 5000;
                mHandler.postDelayed(new ProfileTask(context, 0), delayMs);
                return;
            case 5:
                TableInvalidator invalidator = (TableInvalidator) receiver;
                String[] tables = (String[]) argument;
                int trackerVersion = TableTracker.version;
                Intrinsics.checkNotNullParameter(invalidator, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                ObserverRegistry observerRegistry = invalidator.registry;
                // The table names are copied first, so later changes to the caller's array do not
                // affect the names passed to the observers.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                observerRegistry.getClass();
                Intrinsics.checkNotNullParameter(tablesCopy, "tables");
                // Iteration holds the observers collection's own monitor, so the set of observers
                // cannot change under other code synchronized on it while each wrapper is
                // notified.
                synchronized (observerRegistry.observers) {
                    Iterator observerIterator = observerRegistry.observers.iterator();
                    while (observerIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) observerIterator.next();
                        Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                        TableObserver observer = (TableObserver) entry.getKey();
                        ObserverWrapper wrapper = (ObserverWrapper) entry.getValue();
                        observer.getClass();
                        wrapper.notifyByTableNames(tablesCopy);
                    }
                }
                return;
            case 6:
                Runnable command = (Runnable) receiver;
                OrderedExecutor executor = (OrderedExecutor) argument;
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // scheduleNext sits in finally, so the executor moves on to its next task even
                // when command throws; the exception still propagates out of run().
                try {
                    command.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            case 7:
                LayoutListenerAdapter adapter = (LayoutListenerAdapter) receiver;
                DisplayLayout newLayoutInfo = (DisplayLayout) argument;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(newLayoutInfo, "$newLayoutInfo");
                adapter.consumer.accept(newLayoutInfo);
                return;
            case 8:
                WorkerRunner workerRunner = (WorkerRunner) receiver;
                Future future = (ListenableFuture) argument;
                // If the worker's result future has already been cancelled, the given future is
                // cancelled with interruption; otherwise nothing happens here.
                if (workerRunner.resultFuture.value instanceof CancelledState) {
                    future.cancel(true);
                    return;
                }
                return;
            case 9:
                TokenTask tokenTask = (TokenTask) receiver;
                StartToken token = (StartToken) argument;
                Intrinsics.checkNotNullParameter(tokenTask, "this$0");
                Intrinsics.checkNotNullParameter(token, "$token");
                WorkLauncher launcher = (WorkLauncher) tokenTask.target;
                // The stored target must be a WorkLauncher or the cast fails; the token is stopped
                // with reason code 3.
                launcher.stopWork(token, 3);
                return;
            case 10:
                List listenersList = (List) receiver;
                TrackedState tracker = (TrackedState) argument;
                Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                Iterator listenerIterator = ((Iterable) listenersList).iterator();
                // currentState is read again for each listener, so a change made by one listener
                // is seen by the listeners after it.
                while (listenerIterator.hasNext()) {
                    ((ConstraintListener) listenerIterator.next()).onConstraintChanged(tracker.currentState);
                }
                return;
            case 11:
                WorkForwarder forwarder = (WorkForwarder) receiver;
                ResultFuture target = (ResultFuture) argument;
                // Cancellation propagates: a cancelled source future cancels target, and otherwise
                // target is chained to a freshly produced future.
                if (!(forwarder.future.value instanceof CancelledState)) {
                    target.setFuture(forwarder.supplier.produce());
                    return;
                } else {
                    target.cancel(true);
                    return;
                }
            case 12:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) receiver;
                ListenableFuture innerFuture = (ListenableFuture) argument;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // The branch and the completion of the worker's result happen inside one
                // synchronized block, so they cannot interleave with other code that holds the
                // same lock. One branch completes the result with a RetryResult; the other chains
                // it to innerFuture.
                synchronized (constraintTrackingWorker.z) {
                    if (constraintTrackingWorker.A) {
                        ResultFuture workerFuture = constraintTrackingWorker.B;
                        Intrinsics.checkNotNullExpressionValue(workerFuture, "future");
                        String tag = WorkLog.TAG;
                        workerFuture.set(new RetryResult());
                    } else {
                        constraintTrackingWorker.B.setFuture(innerFuture);
                    }
                }
                return;
            case 13:
                JobService jobService = (JobInfoSchedulerService) receiver;
                JobParameters jobParameters = (JobParameters) argument;
                int serviceState = JobInfoSchedulerService.u;
                jobService.jobFinished(jobParameters, false);
                return;
            case 14:
                ((MethodResult) (ReplyHandle) ((MethodResult) receiver).delegate).success(argument);
                return;
            case 15:
                RequestSlot slot = (RequestSlot) receiver;
                SlotBinding binding = (SlotBinding) argument;
                slot.getClass();
                // Order matters: onBind runs before the binding is stored on the slot, and onBound
                // runs after, so onBound sees the new binding.
                binding.onBind.run();
                slot.binding = binding;
                slot.onBound.run();
                return;
            case 16:
                SlotScheduler scheduler = (SlotScheduler) receiver;
                RequestSlot startedSlot = (RequestSlot) argument;
                synchronized (scheduler) {
                    // The snapshot is taken before startedSlot is added, so it holds only the
                    // slots that were running before this start.
                    HashSet runningSnapshot = new HashSet<>((Set) scheduler.running);
                    ((Set) scheduler.waiting).remove(startedSlot);
                    ((Set) scheduler.running).add(startedSlot);
                    SlotBinding currentBinding = startedSlot.binding;
                    boolean active = false;
                    if (currentBinding != null) {
                        PendingCall call = currentBinding.call;
                        // A slot counts as active only when it has a binding, that binding has a
                        // call, and the call's target reports isActive().
                        if (call != null && ((CallTarget) call.target).isActive()) {
                            active = true;
                        }
                    }
                    // Inactive slots drop their id mapping
                    if (!active) {
                        SlotBinding checkedBinding = startedSlot.binding;
                        if ((checkedBinding != null ? checkedBinding.id() : null) != null) {
                            Map byId = (Map) scheduler.byId;
                            SlotBinding lastBinding = startedSlot.binding;
                            byId.remove(lastBinding != null ? lastBinding.id() : null);
                        }
                    }
                    // The newly started slot is dispatched first, then every slot from the
                    // snapshot, all while the scheduler's monitor is still held.
                    scheduler.dispatch(startedSlot);
                    for (RequestSlot other : (HashSet<RequestSlot>) runningSnapshot) {
                        scheduler.dispatch(other);
                    }
                }
                return;
            case 17:
                CastVdoPlayer castVdoPlayer = (CastVdoPlayer) receiver;
                PlaybackState playbackState = (PlaybackState) argument;
                Iterator castListenerIterator = castVdoPlayer.listeners.iterator();
                while (castListenerIterator.hasNext()) {
                    ((PlayerEventListener) castListenerIterator.next())
                            .onMediaFailed(playbackState.request, new ErrorReport("init params invalid", 4101, -1));
                }
                return;
            case 18:
                DownloadSession errorSession = (DownloadSession) receiver;
                ErrorReport report = (ErrorReport) argument;
                // The listener is read and invoked under the session's monitor, so it cannot be
                // replaced in the middle of this callback by code that also synchronizes on the
                // session.
                synchronized (errorSession) {
                    StatusListener errorListener = errorSession.listener;
                    if (errorListener != null) {
                        errorListener.onError(report);
                    }
                }
                return;
            case 19:
                DownloadSession downloadSession = (DownloadSession) receiver;
                String streamType = (String) argument;
                downloadSession.getClass();
                try {
                    ErrorReport failure;
                    // Only the "dash" stream type goes on to load a manifest; null and every other
                    // type fail with code 1222.
                    if (streamType != null && streamType.equals("dash")) {
                        String manifestUrl = downloadSession.meta.getManifestUrl(streamType);
                        try {
                            // A non-null resolved Uri replaces the manifest URL taken from the
                            // session's metadata. If resolving throws, the error is reported to
                            // AppDatabase and the original URL is kept.
                            Uri resolved = IntrinsicsLock.resolve(
                                    downloadSession.context,
                                    CharArrayHolder.encode(downloadSession.token),
                                    downloadSession.params,
                                    downloadSession.secure);
                            if (resolved != null) {
                                manifestUrl = resolved.toString();
                            }
                        } catch (Exception e) {
                            AppDatabase.getInstance(downloadSession.context).reportError(e, null, true);
                        }
                        // When a URL exists, preparation runs asynchronously and the session is
                        // finished through DashLoadCallback, so this path returns without calling
                        // fail. A null URL fails with code 3107.
                        if (manifestUrl != null) {
                            DashLoadCallback callback = new DashLoadCallback();
                            Context sessionContext = downloadSession.context;
                            callback.session = downloadSession;
                            callback.manifestUrl = manifestUrl;
                            callback.context = sessionContext;
                            ItemBuilder itemBuilder = new ItemBuilder();
                            itemBuilder.uri = Uri.parse(manifestUrl);
                            PlaybackItem item = itemBuilder.build();
                            String providerTag = DbProvider.TAG;
                            RendererSetup rendererSetup = new RendererSetup(sessionContext.getApplicationContext());
                            rendererSetup.options.mode = 1;
                            rendererSetup.extensionMode = 0;
                            ContentPreparer.forItem(sessionContext, item, rendererSetup, DbProvider.dataSourceFactory())
                                    .prepare(callback);
                            return;
                        }
                        failure = new ErrorReport(ErrorCodes.messageFor(3107), 3107, -1);
                    } else {
                        failure = new ErrorReport(ErrorCodes.messageFor(1222), 1222, -1);
                    }
                    downloadSession.fail(failure);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    char[] chars = CharArrayHolder.EMPTY;
                }
                return;
            case 20:
                DownloadSession loadSession = (DownloadSession) receiver;
                app.playback.PlaybackRequest loadResult = (app.playback.PlaybackRequest) argument;
                // The loaded request goes to the listener only if one is set, under the same
                // session monitor used for error delivery.
                synchronized (loadSession) {
                    StatusListener loadListener = loadSession.listener;
                    if (loadListener != null) {
                        loadListener.onReady(loadResult);
                    }
                }
                return;
            case 21:
                MetaLoader abstractPlaybackRequest = (MetaLoader) receiver;
                Exception exc = (Exception) argument;
                // A released loader reports nothing. Otherwise the code is 4102 when no exception
                // was given, 3101 for JSONException and 5125 for anything else; for example, an
                // IOException gives code 5125 with domain "IOException".
                if (!abstractPlaybackRequest.released) {
                    int errorCode;
                    String errorDomain;
                    if (exc == null) {
                        errorCode = 4102;
                    } else if (exc instanceof JSONException) {
                        errorCode = 3101;
                    } else {
                        errorCode = 5125;
                    }
                    if (exc != null) {
                        errorDomain = exc.getClass().getSimpleName();
                    } else {
                        errorDomain = "NoOfflineMeta";
                    }
                    ErrorInfo err = new ErrorInfo(-1, errorDomain, null, exc != null ? exc.getMessage() : null);
                    abstractPlaybackRequest.reportError(new PlaybackError(errorCode, ErrorCodes.messageFor(errorCode), err));
                    return;
                }
                return;
            case 22:
                PlayerDelegate playerDelegate = (PlayerDelegate) receiver;
                VideoSurfaceLayout videoSurfaceLayout = (VideoSurfaceLayout) argument;
                // A new TextView becomes the delegate's overlay each time this runs, and it is
                // added centered at wrap-content size over the video surface.
                TextView textView = new TextView(videoSurfaceLayout.getContext());
                playerDelegate.overlayView = textView;
                Context surfaceContext = videoSurfaceLayout.getContext();
                Intrinsics.checkNotNullParameter(surfaceContext, "context");
                String string = surfaceContext.getString(R.string.vdo_waiting_for_video);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Text saved in PreCacheManager under VDO_WAITING_FOR_VIDEO takes priority; the
                // string resource is used only when no value is stored.
                String property = PreCacheManager.getInstance(surfaceContext).getString("VDO_WAITING_FOR_VIDEO", string);
                textView.setText(property);
                playerDelegate.overlayView.setTextColor(Color.WHITE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                videoSurfaceLayout.addView(playerDelegate.overlayView, layoutParams);
                return;
            case 23:
                PlayerDelegate playerDelegate2 = (PlayerDelegate) receiver;
                ErrorReport errorReport = (ErrorReport) argument;
                CopyOnWriteArraySet<PlayerEventListener> failureListeners = playerDelegate2.listeners;
                // Failures are delivered only when both a listener set and a session exist, and
                // the session's media item is passed to each listener.
                if (failureListeners != null && playerDelegate2.session != null) {
                    Iterator<PlayerEventListener> failedIterator = failureListeners.iterator();
                    while (failedIterator.hasNext()) {
                        failedIterator.next().onMediaFailed(playerDelegate2.session.mediaItem, errorReport);
                    }
                    return;
                }
                return;
            case 24:
                PlayerDelegate playerDelegate3 = (PlayerDelegate) receiver;
                PlaybackSession playbackSession = (PlaybackSession) argument;
                CopyOnWriteArraySet<PlayerEventListener> loadListeners = playerDelegate3.listeners;
                // Loading events are skipped once the session's loader is released.
                if (loadListeners != null && !playbackSession.metaLoader.released) {
                    // A CopyOnWriteArraySet iterator walks a snapshot, so a listener added or
                    // removed during the loop does not change who is notified in this pass.
                    Iterator<PlayerEventListener> loadedIterator = loadListeners.iterator();
                    while (loadedIterator.hasNext()) {
                        loadedIterator.next().onMediaLoading(playbackSession.mediaItem);
                    }
                    return;
                }
                return;
            case 25:
                VideoPlayer vdoPlayer = (VideoPlayer) receiver;
                Watermark[] watermarks = (Watermark[]) argument;
                PlayerHost host = (PlayerHost) vdoPlayer.hostRef.get();
                // Watermarks are applied only when a host is present and its listener is neither
                // released nor stopped; in every other case they are dropped.
                if (host != null) {
                    PlaybackStateListener playbackStateListener = host.listener;
                    if (playbackStateListener.released || playbackStateListener.stopped) {
                        char[] skippedChars = CharArrayHolder.EMPTY;
                        return;
                    } else {
                        playbackStateListener.playerView.setWms(watermarks);
                        return;
                    }
                }
                return;
            case 26:
                PlayerListener playerListener = (PlayerListener) receiver;
                j1.x0_2 speedSettings = (j1.x0_2) argument;
                playerListener.getClass();
                float speed = speedSettings.a;
                SessionStore speedPrefs = SessionStore.getInstance();
                VideoPlayer speedPlayer = (VideoPlayer) playerListener.target;
                Context speedContext = speedPlayer.appContext;
                speedPrefs.getClass();
                // The stored speed defaults to 1.0, so with nothing saved a new speed of 1.5 logs
                // "rateChange", while 1.0 does not; the event is logged only when an event sink
                // exists.
                if (speed != speedContext.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).getFloat("speed", 1.0f)) {
                    MediaCache mediaCache = speedPlayer.eventSink;
                    if (mediaCache != null) {
                        mediaCache.logEvent("rateChange", "");
                    }
                }
                SessionStore speedPrefs2 = SessionStore.getInstance();
                Context speedContext2 = speedPlayer.appContext;
                speedPrefs2.getClass();
                // The new speed is saved whether or not it changed; apply() writes to disk
                // asynchronously.
                speedContext2.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).edit().putFloat("speed", speed).apply();
                return;
            case 27:
                PlayerListener playerListener2 = (PlayerListener) receiver;
                MediaTrack2[] mediaTracks = (MediaTrack2[]) argument;
                playerListener2.getClass();
                for (MediaTrack2 mediaTrack2 : mediaTracks) {
                    // Only tracks of type 3 are handled. Each one overwrites the saved caption, so
                    // when several are present the last one's language is what remains stored.
                    if (mediaTrack2.type == 3) {
                        SessionStore captionPrefs = SessionStore.getInstance();
                        VideoPlayer captionPlayer = (VideoPlayer) playerListener2.target;
                        Context captionContext = captionPlayer.appContext;
                        captionPrefs.getClass();
                        String savedCaption = captionContext.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).getString("caption", null);
                        String captionLanguage = mediaTrack2.language;
                        // A change is logged only when a caption was already saved and differs
                        // from this track's language; the first caption ever saved logs nothing.
                        if (savedCaption != null && !savedCaption.equals(captionLanguage)) {
                            MediaCache mediaCache2 = captionPlayer.eventSink;
                            if (mediaCache2 != null) {
                                mediaCache2.logEvent("captionLanguageChange", "");
                            }
                        }
                        SessionStore captionPrefs2 = SessionStore.getInstance();
                        Context captionContext2 = captionPlayer.appContext;
                        captionPrefs2.getClass();
                        captionContext2.getSharedPreferences("com_ralronia_aegis_session", Context.MODE_PRIVATE).edit().putString("caption", captionLanguage).apply();
                    }
                }
                return;
            case 28:
                ListenerRegistry offlineStore = (ListenerRegistry) receiver;
                Context storeContext = (Context) argument;
                ListenerRegistry sharedStore = ListenerRegistry.instance;
                offlineStore.getClass();
                // A null context or an unreadable files directory skips file deletion, and the
                // database step below still runs.
                File filesDir = storeContext != null ? storeContext.getFilesDir() : null;
                File[] listFiles = filesDir != null ? filesDir.listFiles() : null;
                if (listFiles != null) {
                    Iterator fileIterator = ArrayIteratorKt.iterator(listFiles);
                    while (fileIterator.hasNext()) {
                        File file = (File) fileIterator.next();
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                        // The suffix match is case-sensitive, so only names ending in lowercase
                        // ".mpd" are deleted.
                        if (StringsKt.endsWith(name, ".mpd", false)) {
                            file.delete();
                        }
                    }
                }
                AppDatabase appDatabase = offlineStore.database;
                if (appDatabase != null) {
                    // All rows of media_item_detail are deleted, then the reference is cleared, so
                    // a later run skips the SQL until a database is set again.
                    appDatabase.helper.getReadableDatabase().execSQL("delete from media_item_detail");
                    offlineStore.database = null;
                    return;
                }
                return;
            default:
                HlsPlayer hlsPlayer = (HlsPlayer) receiver;
                player.PlaybackRequest playbackRequest = (player.PlaybackRequest) argument;
                CookieManager cookieManager = HlsPlayer.cookieManager;
                hlsPlayer.getClass();
                try {
                    // Only IOException and JSONException are caught; each is turned into a
                    // PlaybackError sent as message 1 to the main handler, so the error reaches
                    // the handler's thread. Any other exception propagates out of run().
                    hlsPlayer.fetchStreamInfo(playbackRequest.mediaItem.mediaId);
                    return;
                } catch (IOException e5) {
                    Log.getStackTraceString(e5);
                    char[] ioChars = CharArrayHolder.EMPTY;
                    hlsPlayer.mainHandler.obtainMessage(1, new PlaybackError(5124, ErrorCodes.messageFor(5124), new ErrorInfo(-1, "IOException", null, e5.getMessage()))).sendToTarget();
                    return;
                } catch (JSONException e6) {
                    Log.getStackTraceString(e6);
                    char[] jsonChars = CharArrayHolder.EMPTY;
                    hlsPlayer.mainHandler.obtainMessage(1, new PlaybackError(3100, ErrorCodes.messageFor(3100), new ErrorInfo(-1, "JSONException", null, e6.getMessage()))).sendToTarget();
                    return;
                }
        }
    }
}
