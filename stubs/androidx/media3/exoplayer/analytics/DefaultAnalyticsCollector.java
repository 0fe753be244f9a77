package androidx.media3.exoplayer.analytics;

import t1.c_2;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for media3's DefaultAnalyticsCollector: z holds the analytics listeners (z.a adds one). */
public final class DefaultAnalyticsCollector {
    public final Listeners z = new Listeners();

    /** Stand-in for media3's ListenerSet of analytics listeners. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<c_2> listeners = new CopyOnWriteArrayList<>();

        public void a(c_2 listener) {
            listeners.addIfAbsent(listener);
        }
    }

    public j1.d1_2 player;
    public final analytics.QueueTracker queueTracker = new analytics.QueueTracker();
    public final java.util.List<Exception> sessionManagerErrors = new java.util.ArrayList<>();

    public void onSessionManagerError(int windowIndex, media.source.PeriodId periodId, Exception error) {
        // The error is only kept in this list; media3's collector sends it to every analytics
        // listener.
        sessionManagerErrors.add(error);
    }
}
