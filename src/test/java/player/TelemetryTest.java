/*
 * Checks what playback telemetry keeps while and after a media plays. That covers played seconds
 * on the stream player and on the analytics session, a media_progress row, and the speed and
 * caption language stored in the session preferences. Every test starts from a rig already loaded
 * to state 3, whose meta offers speeds 1, 1.5 and 2 with speed kept across sessions, plus English
 * and French captions. The last test builds a PlaybackTelemetry by hand with no engine and checks
 * only what release writes.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;

import app.multi.MediaCache;
import app.playback.AppDatabase;
import app.transport.n0_2;
import media.MediaTrack2;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * While a media plays, the telemetry's tick counts the played seconds (told to the player by
 * broadcast and to the analytics session), the progress row is kept, and the chosen speed and
 * caption language are remembered for the next session.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
    /**
     * conserveSpeedAcrossSession turns on remembering the speed, and playbackSpeedOptions is the
     * list a remembered speed is matched against.
     */
    private static final String OPTIONS = "\"playerConfig\":{\"options\":{\"conserveSpeedAcrossSession\":true,"
            + "\"playbackSpeedOptions\":[1,1.5,2]}},\"captions\":["
            + "{\"url\":\"https://files.example/c/en.vtt\",\"lang\":\"en\",\"label\":\"English\"},"
            + "{\"url\":\"https://files.example/c/fr.vtt\",\"lang\":\"fr\",\"label\":\"French\"}]";

    private PlayerRig rig;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(OPTIONS));
        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.delegate.getState() == 3);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private SharedPreferences session() {
        return rig.activity.getSharedPreferences("com_ralronia_aegis_session", 0);
    }

    @Test
    public void playedSecondsAreTickedToThePlayerAndTheSessionAndProgressIsKept() throws Exception {
        rig.delegate.play();
        // Advances the main looper's clock by 6 s of simulated time, so the telemetry's tick runs
        // without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));

        VideoPlayer player = rig.delegate.session.streamPlayer;
        // Lower bounds rather than exact counts leave room for the time that starting playback
        // takes out of the 6 s.
        assertTrue("played " + player.totalPlayed, player.totalPlayed >= 4);
        assertEquals(player.totalPlayed, player.totalCovered);
        assertTrue(rig.fragment.telemetry.session.secondsPlayed >= 3);
        try (Cursor rows = AppDatabase.getInstance(rig.activity).helper.getReadableDatabase()
                .rawQuery("select position from media_progress", null)) {
            assertTrue(rows.moveToFirst());
            // The position is read as a string and holds milliseconds, so 4 s played means at
            // least 4000.
            assertTrue(Long.parseLong(rows.getString(0)) >= 4000);
        }
    }

    @Test
    public void speedIsRememberedAsTheClosestOfferedSpeedForTheNextSession() throws Exception {
        rig.delegate.setSpeed(1.4f);
        // The preference first holds the exact 1.4 that was set, not the offered speed it maps to.
        PlayerRig.await(() -> session().getFloat("speed", 1f) == 1.4f);

        rig.delegate.stop();
        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.delegate.getState() == 3);

        // 1.5 is the offered speed closest to 1.4 (0.1 away, against 0.4 for 1 and 0.6 for 2), so
        // the next session starts at 1.5.
        assertEquals(1.5f, rig.delegate.getSpeed(), 0f);
    }

    @Test
    public void captionLanguageIsRememberedAndAChangeIsLogged() throws Exception {
        // Each selection is awaited before the next, so the stored value moves from en to fr in
        // order.
        rig.delegate.selectTracks(new MediaTrack2[]{caption("en")});
        PlayerRig.await(() -> "en".equals(session().getString("caption", null)));
        rig.delegate.selectTracks(new MediaTrack2[]{caption("fr")});
        PlayerRig.await(() -> "fr".equals(session().getString("caption", null)));

        assertEquals("fr", session().getString("caption", null));
        // The change is also logged as captionLanguageChange in the stream player's event sink.
        assertTrue(rig.delegate.session.streamPlayer.eventSink.events.toString().contains("captionLanguageChange"));
    }

    @Test
    public void aTelemetryWithoutAnEngineStillSendsTheStatusWithTheStopEvent() {
        PlaybackTelemetry telemetry = new PlaybackTelemetry(rig.activity, null, AppDatabase.getInstance(rig.activity), new n0_2());
        MediaCache session = new MediaCache("v1");
        telemetry.session = session;

        // Even with no engine, release must close the session with a stop event and a status whose
        // "st" is 3.
        telemetry.release();

        assertTrue(session.events.toString(), session.events.toString().contains("\"stop\""));
        assertTrue(String.valueOf(session.status), session.status != null && session.status.contains("\"st\":3"));
    }

    private MediaTrack2 caption(String language) {
        // Type 3 tracks are the captions, and orElseThrow fails the test if no caption in that
        // language is offered.
        return Arrays.stream(rig.delegate.getTracks()).filter(t -> t.type == 3 && language.equals(t.language))
                .findFirst().orElseThrow();
    }
}
