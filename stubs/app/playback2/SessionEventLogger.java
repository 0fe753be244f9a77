package app.playback2;

import java.util.ArrayList;

/** Stand-in for the Cast SDK's renamed route-event logger: the actions logged, the session state, the cast state and the holder. */
public class SessionEventLogger {
    public final ArrayList<Object> actions = new ArrayList<>();
    public final ArrayList<Object> flushed = new ArrayList<>();
    public Object sessionState;
    public Object castState;
    public Object holder;

    public static void log(SessionEventLogger logger, Object action) {
        logger.actions.add(action);
    }

    /** Hands on the actions logged so far. */
    public void flush() {
        flushed.addAll(actions);
        actions.clear();
    }
}
