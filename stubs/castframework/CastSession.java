package castframework;

import castsession.Session;

import com.google.android.gms.cast.CastDevice;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import media.Action;
import media.RemoteMediaClient;

/** Stand-in for the Cast SDK's CastSession (also i6.d_2, session.CastSession): one device, its media client and its volume listeners. */
public class CastSession extends Session {
    public final Set<Action> listeners = new CopyOnWriteArraySet<>();
    private final CastDevice device;
    private final String sessionId;
    private final RemoteMediaClient mediaClient;
    private boolean connected;

    public CastSession(CastDevice device, String sessionId) {
        this.device = device;
        this.sessionId = sessionId;
        this.mediaClient = new RemoteMediaClient(this);
    }

    public CastDevice getCastDevice() {
        return device;
    }

    public String getSessionId() {
        return sessionId;
    }

    public RemoteMediaClient getMediaClient() {
        return mediaClient;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connects or drops the device; a dropped device leaves its media client idle. */
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (!connected) {
            mediaClient.stopMedia();
        }
    }
}
