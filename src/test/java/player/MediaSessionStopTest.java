package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.playback2.ClientConnection;
import app.playback2.ControllerInfo;
import app.playback2.MediaLibraryImpl;
import app.playback2.MediaRequest;
import app.playback2.PlaybackSession;
import app.session.CommandResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import users.RemoteUser;

/**
 * J14: the media session's stop command (MediaSessionCallback): offered to each controller, it
 * ends the telemetry's session with its stop event and stops the session's player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSessionStopTest {
    private PlayerRig rig;
    private MediaSessionCallback callback;
    private final PlaybackSession sessionPlayer = new PlaybackSession(15);
    private ClientConnection connection;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.delegate.getState() == 3);
        callback = new MediaSessionCallback(rig.fragment.telemetry);
        connection = new ClientConnection(new MediaLibraryImpl(sessionPlayer));
    }

    @After
    public void stop() {
        rig.stop();
    }

    private int send(String action) throws Exception {
        return ((CommandResult) callback.n(connection, new MediaRequest(action, new Bundle())).get()).resultCode;
    }

    private String analytics() {
        return rig.fragment.telemetry.session.events.toString();
    }

    @Test
    public void stopCommandIsOfferedAndStopsThePlayerAfterTheStopEvent() throws Exception {
        ControllerInfo controller = new ControllerInfo(
                new RemoteUser(new media.session.volume.RemoteUser("com.example.remote", 7, 1007)), 0, 1, false, null, Bundle.EMPTY);
        sessionPlayer.state = 3;
        sessionPlayer.playing = true;

        assertTrue(callback.c(connection, controller).toString(), callback.c(connection, controller).sessionCommands
                .asSet().stream().anyMatch(c -> "VDO_COMMAND_STOP".equals(((MediaRequest) c).customAction)));
        assertEquals(0, send("VDO_COMMAND_STOP"));

        assertEquals(1, sessionPlayer.a());
        assertFalse(sessionPlayer.playing);
        assertTrue(analytics(), analytics().contains("\"type\":\"stop\""));
    }

    @Test
    public void stopWhileIdleAndOtherCommandsAreNotSupported() throws Exception {
        assertEquals(-6, send("VDO_COMMAND_STOP"));
        sessionPlayer.state = 3;
        assertEquals(-6, send("VDO_COMMAND_PAUSE"));

        assertEquals(3, sessionPlayer.a());
        assertFalse(analytics(), analytics().contains("\"type\":\"stop\""));
    }
}
