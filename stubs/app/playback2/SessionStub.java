package app.playback2;

import java.util.HashMap;

/** Stand-in for media3-session's library stub: which controller asked for a media id, and the id each controller callback asked for. */
public final class SessionStub {
    public final HashMap<String, ControllerInfo> controllersByMediaId = new HashMap<>();
    public final HashMap<RemoteToken, String> mediaIdsByCallback = new HashMap<>();
}
