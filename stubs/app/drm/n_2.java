package app.drm;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's DrmSessionEventListener.EventDispatcher: keeps the session errors it is told of. */
public final class n_2 {
    /**
     * media3 keeps no such list and only forwards events to its listeners.
     */
    public final List<Exception> errors = new ArrayList<>();

    public int windowIndex;
    public media.source.PeriodId periodId;

    /** The listeners (DrmEventEntry) told of the session events. */
    public final java.util.concurrent.CopyOnWriteArrayList listeners = new java.util.concurrent.CopyOnWriteArrayList();
}
