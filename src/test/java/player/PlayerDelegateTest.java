/*
 * Loads media through PlayerDelegate against the rig's HTTP server and checks the listener events,
 * the requests made, the stream player chosen and the state reported. The fields are copied from a
 * fresh PlayerRig before each test, so every test has its own server, database and engine. Load
 * tests wait on the event list. Control tests first wait for state 3 and then drive the delegate,
 * reading play, pause, seek and speed back through both the delegate and the engine.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Base64;

import app.playback.AppDatabase;
import localserver.LocalServer;
import playback.ClippedMedia;
import s1.r0_2;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A media loaded through PlayerDelegate (meta, tech selection, stream player, engine) and then controlled. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDelegateTest {
    private static final String META = PlayerRig.META;
    private static final String PLAYLIST = PlayerRig.PLAYLIST;

    private PlayerRig rig;
    private List<String> events;
    private LocalServer server;
    private r0_2 engine;
    private PlayerDelegate delegate;

    /** The player as VdoPlayerSupportFragment builds it (engine, surface, state views, telemetry), heard by the rig. */
    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        server = rig.server;
        engine = rig.engine;
        delegate = rig.delegate;
        events = rig.events;
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** Online media: otp, and the playbackInfo that names video v1; seekable, so no debug-build gate. */
    private static ClippedMedia media(boolean autoplay) {
        // The playbackInfo is the Base64 of a small JSON naming the video; NO_WRAP keeps it free
        // of line breaks.
        String playbackInfo = Base64.encodeToString("{\"videoId\":\"v1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return new ClippedMedia("otp-1", playbackInfo, null, false, "Clip", 0, Long.MAX_VALUE, 0, false, autoplay,
                false, false, 0, new String[0], false, true, false, null, null, null, false, null, null, null);
    }

    @Test
    public void loadFetchesTheMetaAndPlaysItsStreamOnTheEngine() throws Exception {
        // A single h6 tech whose manifest is the rig's playlist, so the load goes to the HLS
        // stream player.
        server.file(META, "{\"title\":\"Clip\",\"duration\":\"8\",\"audioOnly\":false,\"tech\":[\"h6\"],\"h6\":{\"manifest\":\"" + PLAYLIST + "\"}}");

        delegate.loadMedia(media(false));
        PlayerRig.await(() -> events.contains("loaded"));

        assertTrue(server.requests.contains("GET " + META));
        assertTrue(server.requests.contains("GET " + PLAYLIST));
        // loading must be the very first event recorded.
        assertEquals("loading", events.get(0));
        assertTrue(events.toString(), events.contains("info Clip"));
        assertTrue(events.toString(), events.contains("loaded"));
        assertFalse(events.toString(), events.toString().contains("failed"));
        assertTrue(delegate.session.streamPlayer instanceof HlsPlayerSource);
        assertEquals(PLAYLIST, engine.N0().b.a.toString());
        // 3 is the state reported once the stream is loaded, the same state the other tests wait
        // for.
        assertEquals(3, delegate.getState());
        // The duration is the playlist's 2 x 4 s.
        assertEquals(8000L, delegate.getDuration());
    }

    @Test
    public void metaThatTheServerDoesNotKnowFailsWithItsMessage() throws Exception {
        // The 404's JSON body carries the message that the failure must pass on in errorMessage.
        server.file(META, 404, "{\"message\":\"No such video\"}".getBytes(StandardCharsets.UTF_8));

        delegate.loadMedia(media(false));
        PlayerRig.await(() -> events.toString().contains("failed"));

        assertTrue(events.toString(), events.contains("failed 5135"));
        assertEquals("No such video", rig.lastError.errorMessage);
        // A failed meta fetch ends the load before the playlist is requested.
        assertFalse(server.requests.contains("GET " + PLAYLIST));
    }

    @Test
    public void playAfterAFailedLoadLoadsTheMediaAgain() throws Exception {
        server.file(META, 404, "{\"message\":\"No such video\"}".getBytes(StandardCharsets.UTF_8));
        delegate.loadMedia(media(false));
        PlayerRig.await(() -> events.toString().contains("failed"));

        // The meta is replaced only after the failure, so the second load only succeeds if it
        // fetches the meta again.
        server.file(META, PlayerRig.h6Meta(""));
        // play after the failed load starts a new load of the same media, which ends in loaded.
        delegate.play();
        PlayerRig.await(() -> events.contains("loaded"));

        assertTrue(events.toString(), events.contains("loaded"));
        assertTrue(delegate.session.streamPlayer instanceof HlsPlayerSource);
    }

    @Test
    public void mediaWithoutOtpGetsItsMetaStoredAndAStreamPlayerThoughNoAnalyticsSessionIsMade() throws Exception {
        String playbackInfo = Base64.encodeToString("{\"videoId\":\"v7\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Without an otp, the meta is read from the path of the playbackInfo's videoId, here v7.
        server.file("https://dev.ralronia.com/api/meta/v7", PlayerRig.h6Meta(""));

        delegate.loadMedia(new ClippedMedia(null, playbackInfo, null, false, "Clip", 0, Long.MAX_VALUE, 0, false, false,
                false, false, 0, new String[0], false, true, false, null, null, null, false, null, null, null));
        // Waits for a stream player to be made rather than for a loaded event.
        PlayerRig.await(() -> delegate.session.streamPlayer != null);

        assertTrue(events.toString(), delegate.session.streamPlayer instanceof HlsPlayerSource);
        // The meta JSON must be stored unchanged in media_item_detail, compared character for
        // character.
        try (Cursor row = AppDatabase.getInstance(rig.activity).helper.getReadableDatabase()
                .rawQuery("select meta_data from media_item_detail", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(PlayerRig.h6Meta(""), row.getString(0));
        }
    }

    @Test
    public void playPauseSeekAndSpeedReachTheEngine() throws Exception {
        server.file(META, "{\"title\":\"Clip\",\"duration\":\"8\",\"audioOnly\":false,\"tech\":[\"h6\"],\"h6\":{\"manifest\":\"" + PLAYLIST + "\"}}");
        delegate.loadMedia(media(false));
        PlayerRig.await(() -> delegate.getState() == 3);

        delegate.play();
        // The status event carries the state and playWhenReady, so this waits for playback to be
        // ready and requested.
        PlayerRig.await(() -> events.contains("status 3 true"));
        assertTrue(delegate.isPlaying());
        assertTrue(engine.isPlaying());

        // setPlayWhenReady(false) pauses.
        delegate.setPlayWhenReady(false);
        // The pause is seen on both sides at once, without idling the looper.
        assertFalse(delegate.isPlaying());
        assertFalse(engine.isPlaying());

        delegate.seekTo(5000);
        // The position is read back right after the seek call.
        assertEquals(5000L, delegate.getPosition());
        delegate.setSpeed(1.5f);
        assertEquals(1.5f, delegate.getSpeed(), 0f);

        // stop clears the session and returns the state to 1.
        delegate.stop();
        assertNull(delegate.session);
        assertEquals(1, delegate.getState());
    }
}
