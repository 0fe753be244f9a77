/*
 * Checks which SDK error code a load reports when a playlist or encrypted-meta fetch fails, and
 * the retry rules applied before reporting. Each test serves a meta through PlayerRig, makes one
 * follow-up fetch fail with a chosen status, loads the rig's online media and waits for a failed
 * event. Retries are counted by playlistRequests and show in the event order: a retried failure
 * first appears as a warning, then as the final failure.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.SecurityLevel;

/**
 * An engine failure reaches the listeners as the SDK's code (engine, telemetry broadcast,
 * PlaybackReceiver, the stream player's mapping), and the receiver's recovery rules: one replay of a
 * retryable code, one L3 fallback for the codes the meta names.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorsTest {
    private PlayerRig rig;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private int playlistRequests() {
        // Counts exact "GET <playlist>" entries, so one request means no retry and two mean
        // exactly one replay.
        return (int) rig.server.requests.stream().filter(("GET " + PlayerRig.PLAYLIST)::equals).count();
    }

    @Test
    public void missingPlaylistFailsWithItsCode() throws Exception {
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        rig.server.file(PlayerRig.PLAYLIST, 404, "gone".getBytes(StandardCharsets.UTF_8));

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.saw("failed 5132"));

        assertTrue(rig.events.toString(), rig.saw("failed 5132"));
        // A 404 is reported straight away, with no warning before it and a single playlist
        // request.
        assertFalse(rig.events.toString(), rig.events.toString().contains("warning"));
        assertEquals(1, playlistRequests());
    }

    @Test
    public void encryptedHlsMetaRefusedWithoutABodyFailsWithItsCode() throws Exception {
        // The hlse tech makes the player fetch a separate encrypted meta, whose URL carries the
        // otp of PlayerRig.online; here it is answered 503 with an empty body.
        rig.server.file(PlayerRig.META, "{\"title\":\"Clip\",\"duration\":\"8\",\"audioOnly\":false,\"tech\":[\"hlse\"]}");
        rig.server.file("https://hls-meta.example/a/?p=hls&o=otp-1", 503, new byte[0]);

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.events.toString().contains("failed"));

        assertTrue(rig.events.toString(), rig.saw("failed 5123"));
    }

    @Test
    public void retryableFailureReplaysOnceThenFails() throws Exception {
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        rig.server.file(PlayerRig.PLAYLIST, 503, "busy".getBytes(StandardCharsets.UTF_8));

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.saw("failed 5133"));

        // Filtering on the code keeps only this failure's events. A 503 is replayed once, shown as
        // warning 5133, then reported as failed 5133, which gives two playlist requests.
        assertEquals("[warning 5133, failed 5133]", rig.events.stream().filter(e -> e.contains("5133")).toList().toString());
        assertEquals(2, playlistRequests());
    }

    @Test
    public void codeNamedByTheMetaFallsBackToL3OnceBeforeItIsReported() throws Exception {
        // Naming 5132 in errorCodesAL3 turns the 404, otherwise reported at once, into one replay
        // at level L3 before the failure is reported.
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta("\"dash\":{\"errorCodesAL3\":[5132]}"));
        rig.server.file(PlayerRig.PLAYLIST, 404, "gone".getBytes(StandardCharsets.UTF_8));

        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.saw("failed 5132"));

        assertEquals("[warning 5132, failed 5132]", rig.events.stream().filter(e -> e.contains("5132")).toList().toString());
        assertEquals(SecurityLevel.L3, rig.delegate.session.streamPlayer.securityLevel);
        assertEquals(2, playlistRequests());
    }
}
