package app.playback2;

import android.os.Handler;

/** Stand-in for media3-session's session as its remote volume provider sees it: its handler and player. */
public class PlaybackController {
    public final Handler queue;
    public final PlaybackSession playback;

    public PlaybackController(Handler queue, PlaybackSession playback) {
        this.queue = queue;
        this.playback = playback;
    }

    /** Actions posted to this session, in order. */
    public final java.util.ArrayList<Object> posted = new java.util.ArrayList<>();

    /**
     * The action is only recorded: nothing goes to the handler and nothing runs.
     */
    public static void post(PlaybackController controller, Object action) {
        controller.posted.add(action);
    }
}
