package media.source;

import android.os.Handler;

/** Stand-in for media3's MediaSourceEventListener.EventDispatcher.ListenerAndHandler. */
public final class EventListenerEntry {
    public final Handler handler;
    public final EventListener listener;

    public EventListenerEntry(Handler handler, EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
