package app.playback2;

/** Stand-in for media3-session's controller stub that lives in the session's own process. */
public interface InProcessController extends IControllerListener {
}
