package app.playback2;

import java.util.ArrayList;

/** Stand-in for media3-session's renamed result callback: results sent to a controller, in order. */
public class ResultSender {
    public final ArrayList<Object[]> sent = new ArrayList<>();

    public void send(SessionController session, ControllerInfo controller, int result) {
        sent.add(new Object[]{session, controller, result});
    }
}
