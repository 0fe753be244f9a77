package app.drm;

import android.os.Handler;

/** Stand-in for media3's DrmSessionEventListener.EventDispatcher.ListenerAndHandler. */
public final class DrmEventEntry {
    public final Handler handler;
    public final DrmSessionHandle handle;

    public DrmEventEntry(Handler handler, DrmSessionHandle handle) {
        this.handler = handler;
        this.handle = handle;
    }
}
