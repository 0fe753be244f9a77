package app.playback2;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for media3-session's MediaSessionService; an in-process client binds to it through ServiceBinder. */
public class PlaybackService extends Service {
    /**
     * Any intent gets a binder here, whereas media3's service binds only for its own session
     * actions.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    /** The sessions this service serves. */
    public final java.util.Set<ClientConnection> sessions = new java.util.LinkedHashSet<>();

    public void addSession(ClientConnection session) {
        sessions.add(session);
    }

    public void removeSession(ClientConnection session) {
        sessions.remove(session);
    }
}
