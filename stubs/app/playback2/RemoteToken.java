package app.playback2;

/** Stand-in for media3-session's controller callback handle that a ControllerInfo carries. */
public class RemoteToken {
}
