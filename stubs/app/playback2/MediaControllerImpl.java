package app.playback2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import core.MediaSessionImpl;

/** Stand-in for media3-session's MediaSessionStub: the controllers still connecting and the manager of those connected. */
public class MediaControllerImpl {
    public final MediaSessionImpl sessionImpl;
    public final SessionController session;
    public final Set<ControllerInfo> pendingControllers = Collections.synchronizedSet(new HashSet<>());

    public MediaControllerImpl(MediaSessionImpl sessionImpl, SessionController session) {
        this.sessionImpl = sessionImpl;
        this.session = session;
    }

    /** The player's state as a newly connected controller first sees it. */
    public PlayerInfo toPlayerSnapshot(int playbackState) {
        PlayerInfo info = new PlayerInfo(session.playback.deviceVolume);
        info.playbackState = playbackState;
        return info;
    }
}
