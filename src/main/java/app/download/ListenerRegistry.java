/*
 * Owns the download work thread and the set of TaskListeners. Every query, enqueue and delete is
 * posted to workHandler, a single HandlerThread, so they run one at a time in posting order, and
 * results are posted back through listenerHandler on the main looper. Construction hooks an
 * EventDispatcher into the DbHolder from DbProvider, and Gate lets callers wait until the
 * DbHolder's own work thread has run what was queued before. getInstance gives the one instance
 * per process.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.playback.PlaybackRequest;

import download.DbHolder;
import download.DownloadTracker;
import download.DbProvider;

import keys.ListenerKey;

import player.DispatchRunnable;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;
import java.util.function.Predicate;
import androidx.media3.common.MediaItem;

/**
 * The SDK's download manager: its TaskListeners hear of every download through the EventDispatcher
 * it registers on the DbHolder. Work runs on workHandler, listener calls on the main thread.
 */
public final class ListenerRegistry {
    public static ListenerRegistry instance;

    public final Context context;
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may register or unregister while
     * events are being delivered, and adding the same listener twice keeps one copy.
     */
    public final CopyOnWriteArraySet<TaskListener> listeners = new CopyOnWriteArraySet<>();
    public final Handler listenerHandler = new Handler(Looper.getMainLooper());
    public final Handler workHandler;
    public final DbHolder dbHolder;

    private ListenerRegistry(Context context) {
        this.context = context;
        // The thread must be started before getLooper can return its looper; nothing here quits
        // it, so the worker lives as long as the process.
        HandlerThread thread = new HandlerThread("VdoDownloadManager");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.dbHolder = DbProvider.get(context);
        // Registering in the constructor puts the dispatcher in place before any caller receives
        // the instance.
        this.dbHolder.listeners.add(new EventDispatcher(this));
    }

    public static synchronized ListenerRegistry getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the process-wide instance holds no
            // activity.
            instance = new ListenerRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public final void register(TaskListener listener) {
        listeners.add(listener);
    }

    public final void unregister(TaskListener listener) {
        listeners.remove(listener);
    }

    /** Waited on before the store is read or added to: its downloads are loaded from the index. */
    public final Gate store = new Gate(this);

    /**
     * Lists to callback, on the main thread, the known downloads that filter accepts; what the
     * callback answers is dropped.
     */
    public final void query(Predicate<OfflineLicense> filter, Function<List<OfflineLicense>, ?> callback) {
        // The filter runs on the work thread and the callback on the main thread; found is handed
        // over without a copy, and nothing touches it after posting.
        workHandler.post(() -> {
            List<OfflineLicense> found = new ArrayList<>();
            for (Object license : dbHolder.getDownloads(null, null, true)) {
                if (filter.test((OfflineLicense) license)) {
                    found.add((OfflineLicense) license);
                }
            }
            listenerHandler.post(() -> callback.apply(found));
        });
    }

    /**
     * The DbHolder loads its downloads from the index on its work thread as it starts; the gate
     * waits until the work thread has run what was posted before (that load included).
     */
    public static final class Gate {
        public final ListenerRegistry registry;
        private volatile boolean loaded;

        public Gate(ListenerRegistry registry) {
            this.registry = registry;
        }

        public final void ensureLoaded() {
            Handler work = registry.dbHolder.workHandler;
            // Returning early on the DbHolder's own thread is required: waiting there would block
            // the only thread that can run the posted countDown, so the latch would never open.
            if (loaded || work.getLooper().isCurrentThread()) {
                return;
            }
            CountDownLatch done = new CountDownLatch(1);
            work.post(done::countDown);
            boolean interrupted = false;
            // An interrupt does not abort the wait; it is remembered and restored once the latch
            // opens, so the caller still sees it.
            while (true) {
                try {
                    done.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            // Set only after a full wait, and volatile so other threads skip later waits; two
            // threads that wait at the same time each post a marker and both finish.
            loaded = true;
        }
    }

    /**
     * Starts, on the work thread, the download of the entry's media (its PlaybackRequest) with the
     * tracks chosen: a DownloadTracker prepares the DASH manifest and becomes the DbHolder's tracker.
     * With atFront it runs before the work already waiting there.
     */
    public final void enqueue(DownloadEntry entry, boolean atFront) {
        // Built here but run on the work thread, so the DbHolder's tracker is replaced only there;
        // the manifest is always treated as DASH.
        Runnable start = () -> {
            PlaybackRequest media = (PlaybackRequest) entry.session.getFirst();
            // entry.session's first element must be a PlaybackRequest, or the cast throws on the
            // work thread.
            j1.j0_2 configuration = new j1.j0_2(Uri.parse(media.manifest), "application/dash+xml", new ArrayList());
            f2.j_2 helper = new f2.j_2(new MediaItem(media.mediaId, configuration), dbHolder.trackSelectorParameters);
            dbHolder.tracker = new DownloadTracker(dbHolder, helper, entry);
        };
        if (atFront) {
            // postAtFrontOfQueue jumps ahead of waiting work, including earlier enqueues, so two
            // front enqueues run newest first.
            workHandler.postAtFrontOfQueue(start);
        } else {
            workHandler.post(start);
        }
    }

    /**
     * Lists to callback, on the main thread, the downloads among mediaIds (all when null) whose
     * status is among statuses (any when null), offline items of the database included.
     */
    public final void query(String[] mediaIds, int[] statuses, ResultCallback callback) {
        // Both filters travel together as one Pair to the QueryTask, which is given
        // listenerHandler so it can post its result back.
        workHandler.post(new QueryTask(this, new Pair(mediaIds, statuses), listenerHandler, callback, 0));
    }

    /** Removes the downloads and offline items of mediaIds; listeners hear of each one removed. */
    public final void deleteMedia(String... mediaIds) {
        // Runs on the work thread after everything already posted there, so it follows any earlier
        // enqueue that was not put at the front.
        workHandler.post(new DispatchRunnable(this, 4, mediaIds));
    }

    /** Lists to callback, on the main thread, the downloads of every status that filter keeps. */
    public final void execute(java.util.function.Predicate<Object> filter, ResultCallback callback) {
        // Asks for every download and filters afterwards; because query answers on the main
        // thread, filter also runs there, once per download.
        query(null, null, downloads -> {
            java.util.ArrayList kept = new java.util.ArrayList();
            for (Object download : downloads) {
                if (filter.test(download)) {
                    kept.add(download);
                }
            }
            callback.onResult(kept);
        });
    }

    /** The app database whose offline rows DispatchRunnable kind 28 clears once. */
    public app.playback.AppDatabase database;

    /** Lists to callback, on the main thread, the known downloads (any status) of the media that key names (all when none). */
    public final void request(ListenerKey key, ResultCallback callback) {
        // Statuses stay null so every status matches; this path differs from requestAll only in
        // the QueryTask kind it passes.
        workHandler.post(new QueryTask(this, new Pair(key.mediaIds, null), listenerHandler, callback, 1));
    }

    /** As request, with the download index as stored and the offline items of the database. */
    public final void requestAll(ListenerKey key, ResultCallback callback) {
        query(key.mediaIds, null, callback);
    }
}
