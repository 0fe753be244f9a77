package app.playback2;

import android.content.Intent;

/** Stand-in for media3-session's MediaSessionImpl as the service sees it: the controller now calling, and media buttons. */
public interface SessionServiceCore {
    ControllerInfo currentController();

    boolean handleMediaButton(ControllerInfo controller, Intent intent);
}
