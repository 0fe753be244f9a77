package app.session;

import app.playback2.ControllerInfo;
import app.playback2.PlaybackSession;

/** Stand-in for media3-session's player command run for a controller on the session's player. */
public interface CommandHandler {
    void run(ControllerInfo controller, PlaybackSession playbackSession);
}
