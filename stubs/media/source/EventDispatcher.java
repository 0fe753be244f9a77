package media.source;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for media3's MediaSourceEventListener.EventDispatcher: the listeners (EventListenerEntry) of one window and period. */
public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
