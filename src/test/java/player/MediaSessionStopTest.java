/*
 * Exercises the custom commands the player fragment's media session accepts, reaching it through a
 * ClientConnection. play loads the rig's HLS meta and waits until both the delegate and the engine
 * read 3. send issues a custom action with an empty Bundle and blocks on the returned future for
 * its result code. The tests check that a connecting controller is offered the stop command, that
 * stop succeeds only once media is loaded, and that its effects show in the engine and in the
 * telemetry session's event log.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.playback2.ClientConnection;
import app.playback2.ControllerInfo;
import app.playback2.MediaRequest;
import app.session.CommandResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import users.RemoteUser;

/**
 * The player fragment's media session (MediaSessionCallback on its engine): the stop command
 * is offered to each controller, and it ends the telemetry's session with its stop event and stops
 * the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionStopTest {
    private PlayerRig rig;
    private ClientConnection session;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        session = rig.fragment.mediaSession;
    }

    @After
    public void stop() {
        rig.stop();
    }

    private void play() throws Exception {
        rig.delegate.loadMedia(PlayerRig.online());
        // Stop is only expected to succeed on loaded media, so play waits until both the delegate
        // and the engine read 3.
        PlayerRig.await(() -> rig.delegate.getState() == 3 && rig.engine.a() == 3);
    }

    private int send(String action) throws Exception {
        // get() blocks until the session has handled the command, so the result and its side
        // effects can be checked right after.
        return ((CommandResult) session.sendCustomCommand(new MediaRequest(action, new Bundle())).get()).resultCode;
    }

    private String analytics() {
        return rig.fragment.telemetry.session.events.toString();
    }

    @Test
    public void stopCommandIsOfferedAndStopsThePlayerAfterTheStopEvent() throws Exception {
        play();
        ControllerInfo controller = new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", 7, 1007)), 0, 1, false, null, Bundle.EMPTY);

        assertTrue(session.connect(controller).sessionCommands
                .asSet().stream().anyMatch(c -> "VDO_COMMAND_STOP".equals(((MediaRequest) c).customAction)));
        // 0 is the success result; afterwards the engine reads 1 where it read 3 before.
        assertEquals(0, send("VDO_COMMAND_STOP"));

        assertEquals(1, rig.engine.a());
        assertTrue(analytics(), analytics().contains("\"type\":\"stop\""));
    }

    @Test
    public void stopWhileIdleAndOtherCommandsAreNotSupported() throws Exception {
        // -6 comes back both for stop before any media is loaded and for an action the session
        // does not offer, such as pause. Neither case changes the engine or logs a stop event.
        assertEquals(-6, send("VDO_COMMAND_STOP"));
        play();
        assertEquals(-6, send("VDO_COMMAND_PAUSE"));

        assertEquals(3, rig.engine.a());
        assertFalse(analytics(), analytics().contains("\"type\":\"stop\""));
    }
}
