package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import download.DbHolder;
import download.DbProvider;

import keys.ListenerKey;

import player.DispatchRunnable;

import tuples.ValuePair;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The SDK's download manager: its TaskListeners hear of every download through the EventDispatcher
 * it registers on the DbHolder. Work runs on workHandler, listener calls on the main thread.
 */
public final class ListenerRegistry {
    public static ListenerRegistry instance;

    public final Context context;
    public final CopyOnWriteArraySet<TaskListener> listeners = new CopyOnWriteArraySet<>();
    public final Handler listenerHandler = new Handler(Looper.getMainLooper());
    public final Handler workHandler;
    public final DbHolder dbHolder;

    private ListenerRegistry(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("VdoDownloadManager");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.dbHolder = DbProvider.get(context);
        this.dbHolder.listeners.add(new EventDispatcher(this));
    }

    public static synchronized ListenerRegistry getInstance(Context context) {
        if (instance == null) {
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

    /**
     * Lists to callback, on the main thread, the downloads among mediaIds (all when null) whose
     * status is among statuses (any when null), offline items of the database included.
     */
    public final void query(String[] mediaIds, int[] statuses, ResultCallback callback) {
        workHandler.post(new QueryTask(this, new ValuePair(mediaIds, statuses), listenerHandler, callback, 0));
    }

    /** Removes the downloads and offline items of mediaIds; listeners hear of each one removed. */
    public final void deleteMedia(String... mediaIds) {
        workHandler.post(new DispatchRunnable(this, 4, mediaIds));
    }

    /** Lists to callback, on the main thread, the known downloads (any status) of the media that key names (all when none). */
    public final void request(ListenerKey key, ResultCallback callback) {
        workHandler.post(new QueryTask(this, new ValuePair(key.mediaIds, null), listenerHandler, callback, 1));
    }

    /** As request, with the download index as stored and the offline items of the database. */
    public final void requestAll(ListenerKey key, ResultCallback callback) {
        query(key.mediaIds, null, callback);
    }
}
