package app.session;

import java.util.ArrayList;
import java.util.List;

import app.playback2.ControllerInfo;

/** Stand-in for media3-session's MediaSessionStub: its version and the results it sends back to controllers. */
public final class SessionRequestStub {
    public static final int VERSION = 2;
    public static final List<Object[]> sent = new ArrayList<>();

    private SessionRequestStub() {
    }

    public static void sendResult(ControllerInfo controller, int sequence, CommandResult result) {
        // Results are only recorded in sent here, while media3 delivers each one to the
        // controller.
        sent.add(new Object[] {controller, sequence, result});
    }
}
