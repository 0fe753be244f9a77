/*
 * Exercises the player fragment against a loopback server that serves both the media meta JSON and
 * an HLS playlist. The tests check the controls, the listener calls to the host, captions and
 * chapters, fullscreen and picture-in-picture reparenting, Cast, broadcasts from other player
 * views, playback speed, double-tap seeking, and audio focus. show() attaches the fragment and,
 * when media is asked for, loads it and polls until the player reaches state 3 or shows its error
 * layout. Statics such as AppDatabase.instance and CastContext.sharedInstance are cleared around
 * each test so no state leaks between them.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;

import app.model.ErrorReport;
import app.playback.AppDatabase;
import app.player3.PlayerSettingsSheet;
import broadcast.LocalBroadcast;
import castframework.CastContext;
import cast.vdo.CastVdoPlayer;
import com.google.android.gms.cast.CastDevice;
import co.ivyonline.app.MainActivity;
import co.ivyonline.app.R;
import localserver.LocalServer;
import playback.ClippedMedia;
import playback.PlaybackInfo;
import playback.PlaybackStateListener;
import playback.Player;
import playback.PlayerListener;

/**
 * The player fragment in the app's activity, started by the host as the embedding code starts
 * it (listener set, then resumePlayerFragment), playing a 20 s HLS stream that the loopback server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class VdoPlayerFragment2Test {
    /**
     * The meta URL the fragment requests; the server answers it with clipMeta output, and tests
     * can replace that before show().
     */
    private static final String META = "https://dev.ralronia.com/api/meta/v1";
    private static final String PLAYLIST = "https://cdn.example/p/index.m3u8";

    /**
     * Records each host-listener callback in order; a copy-on-write list accepts appends from
     * another thread while the test reads it.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();
    private LocalServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void serve() throws Exception {
        AppDatabase.instance = null;
        CastContext.sharedInstance = null;
        server = LocalServer.start();
        // Five 4-second segments give the 20 s, or 20000 ms, that the meta's duration and
        // getDuration() both expect.
        server.file(PLAYLIST, "#EXTM3U\n" + "#EXTINF:4,\nseg.ts\n".repeat(5) + "#EXT-X-ENDLIST\n");
        server.file(META, clipMeta(""));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The meta of a 20 s h6 clip (the playlist above), with more keys such as captions. */
    private static String clipMeta(String more) {
        // The extra text is placed inside the object after the h6 entry, so callers must start it
        // with a comma.
        return "{\"title\":\"Clip\",\"duration\":\"20\",\"audioOnly\":false,\"tech\":[\"h6\"],\"h6\":{\"manifest\":\""
                + PLAYLIST + "\"}" + more + "}";
    }

    @After
    public void stop() {
        server.stop();
        CastContext.sharedInstance = null;
    }

    /** The fragment with the argument, added to the activity; with media, started and loaded. */
    private VdoPlayerFragment2 show(boolean showControls, boolean withMedia) throws Exception {
        VdoPlayerFragment2 fragment = new VdoPlayerFragment2();
        Bundle args = new Bundle();
        args.putBoolean("showControls", showControls);
        fragment.setArguments(args);
        fragment.playerListener = new PlayerListener() {
            @Override
            public void onSuccess(PlaybackInfo info, Player player, boolean startPlayback) {
                told.add("success");
            }

            @Override
            public void onError(PlaybackInfo info, ErrorReport error) {
                told.add("error " + error.errorCode);
            }

            @Override
            public void onReset() {
                told.add("reset");
            }
        };
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "player").commitNow();
        if (withMedia) {
            // The playback info is Base64 of a small JSON with a videoId.
            String info = Base64.encodeToString("{\"videoId\":\"v1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            fragment.initParams = new ClippedMedia("otp-1", info, null, false, "Clip", 0, Long.MAX_VALUE, 0, false, false,
                    false, false, 0, new String[0], false, true, false, null, null, null, false, null, null, null);
            // The listener and initParams must be set before resumePlayerFragment starts the load.
            fragment.resumePlayerFragment();
            // The wait also ends when the error layout appears, so tests where the load fails do
            // not spend the full 5 s.
            await(() -> fragment.localPlayer != null && (fragment.localPlayer.getState() == 3
                    || fragment.controlView.errorLayout.getVisibility() == View.VISIBLE));
        }
        return fragment;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controlsAreSetUpWhenTheArgumentAsksForThem() throws Exception {
        VdoPlayerFragment2 fragment = show(true, false);

        assertNotNull(fragment.controlView);
        assertEquals(View.VISIBLE, fragment.controlView.getVisibility());
        assertEquals(View.GONE, fragment.castConnectView.getVisibility());
        assertFalse(fragment.controlView.isControllerVisible());
        assertNotNull(fragment.audioFocusHelper);
    }

    @Test
    public void noControlsAndNoAudioFocusWhenTheArgumentLeavesThemOut() throws Exception {
        VdoPlayerFragment2 fragment = show(false, false);

        assertNull(fragment.controlView);
        // The control view stays in the layout but is GONE, and no audio-focus helper is created.
        assertEquals(View.GONE, activity.findViewById(R.id.vdo_player_control_view).getVisibility());
        assertNull(fragment.audioFocusHelper);
    }

    @Test
    public void startedPlayerReachesTheControlsAndTheHostListener() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);

        assertEquals("[success]", told.toString());
        // The player that loaded is the one handed to the control view, and the meta was fetched
        // from the loopback server.
        assertSame(fragment.localPlayer, fragment.controlView.player);
        assertTrue(server.requests.contains("GET " + META));
        assertEquals(20000L, fragment.localPlayer.getDuration());
    }

    private static PlayerSettingsSheet openSheet(VdoPlayerFragment2 fragment) {
        return (PlayerSettingsSheet) fragment.getChildFragmentManager().findFragmentByTag(PlayerSettingsSheet.class.getName());
    }

    @Test
    public void captionsAndChaptersAreOfferedWhileTheVideoPlays() throws Exception {
        server.file(META, clipMeta(",\"captions\":[{\"url\":\"https://cdn.example/p/en.vtt\",\"lang\":\"en\",\"label\":\"English\"}],"
                + "\"chapters\":[{\"title\":\"Opening\",\"startTime\":\"0\"},{\"title\":\"Harbour\",\"startTime\":\"8\"}]"));
        VdoPlayerFragment2 fragment = show(true, true);

        // Chapters start at 0 s and 8 s, so 9000 ms falls in "Harbour"; the 2 s idle lets the
        // controls refresh.
        fragment.localPlayer.seekTo(9000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, fragment.controlView.captionsButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.controlView.chaptersButton.getVisibility());
        assertEquals("Harbour", fragment.controlView.currentChapterText.getText().toString());

        fragment.controlView.captionsButton.performClick();
        // Picking row 1 of the captions sheet must leave a selected track of type 3 at index 1.
        openSheet(fragment).getRecyclerView().getChildAt(1).performClick();
        assertEquals(3, fragment.localPlayer.getSelectedTracks()[1].type);

        fragment.controlView.chaptersButton.performClick();
        // Picking the first chapter row seeks back to its start time, 0 s.
        openSheet(fragment).getRecyclerView().getChildAt(0).performClick();
        assertEquals(0L, fragment.localPlayer.getPosition());
    }

    @Test
    public void mediaWhosePlaybackInfoDoesNotDecodeLoadsWithoutASession() throws Exception {
        VdoPlayerFragment2 fragment = show(true, false);

        // The undecodable playback info is kept as a raw string, and no analytics session is
        // started.
        fragment.localPlayerListener.onMediaLoaded(new ClippedMedia("otp-1", "abcde", null, false, "Clip", 0, Long.MAX_VALUE, 0,
                false, false, false, false, 0, new String[0], false, true, false, "", null, null, false, null, null, null));

        assertEquals("abcde", fragment.playbackInfo);
        assertNull(fragment.analytics);
    }

    @Test
    public void fullscreenButtonsMoveThePlayerIntoTheWindowAndBack() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        View player = activity.findViewById(R.id.rlView);

        // Entering fullscreen moves the player view into fullscreenContainer under the content
        // root, asks for sensor landscape, and sets the decor view flags to 5638.
        fragment.controlView.enterFullscreenButton.performClick();

        assertTrue(fragment.fullscreen);
        assertSame(fragment.fullscreenContainer, player.getParent());
        assertSame(activity.findViewById(android.R.id.content), fragment.fullscreenContainer.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(5638, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(View.VISIBLE, fragment.controlView.exitFullscreenButton.getVisibility());

        // Leaving fullscreen puts the player back in videoContainer and detaches the fullscreen
        // container.
        fragment.controlView.exitFullscreenButton.performClick();

        assertFalse(fragment.fullscreen);
        assertSame(fragment.videoContainer, player.getParent());
        assertNull(fragment.fullscreenContainer.getParent());
        assertEquals(View.VISIBLE, fragment.controlView.enterFullscreenButton.getVisibility());
    }

    @Test
    public void controlsHidingInFullscreenHideTheSystemBarsThatATapBroughtBack() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        fragment.controlView.enterFullscreenButton.performClick();

        // Clearing the flags stands in for a tap bringing the bars back; hiding the controls must
        // restore 5638.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        fragment.controlView.hideControls();

        assertEquals(5638, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void fullscreenAfterALoadThatFailedBeforeItsMediaInfoTurnsToLandscape() throws Exception {
        // A duration with a fraction fails the load before the player has its media info.
        server.file(META, clipMeta("").replace("\"20\"", "\"20.5\""));
        VdoPlayerFragment2 fragment = show(true, true);

        // The request for landscape must not depend on media info that never arrived.
        fragment.controlView.enterFullscreenButton.performClick();

        assertTrue(fragment.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void leavingPictureInPictureBringsThePlayerBackToItsContainer() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        View player = activity.findViewById(R.id.rlView);

        // Entering picture-in-picture reuses the fullscreen container; after leaving, the player
        // returns to its own container within 300 ms.
        fragment.onPictureInPictureModeChanged(true);
        assertSame(fragment.fullscreenContainer, player.getParent());
        fragment.onPictureInPictureModeChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertSame(fragment.videoContainer, player.getParent());
    }

    /** With Play services present, a pause keeps the Cast player, and one made after a stop still hears a session start. */
    @Test
    public void castPlayerSurvivesAPauseAndOneMadeAfterAStopShowsTheCastView() throws Exception {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Installing a package with the Play services name makes the fragment create a Cast
        // player.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        VdoPlayerFragment2 fragment = show(true, true);
        CastVdoPlayer castPlayer = fragment.castPlayer;

        // A pause and resume keep the same Cast player and leave exactly one state listener on the
        // remote session.
        controller.pause().resume();
        assertSame(castPlayer, fragment.castPlayer);
        assertEquals(1, CastContext.sharedInstance.sessionHolder.remote.stateListeners.size());

        // A full stop and restart follow; a session started afterwards must still show the cast
        // view and hide the controls.
        controller.pause().stop().restart().start().resume();
        CastContext.sharedInstance.getSessionManager().startSession(new CastDevice("Living Room TV"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.castConnectView.getVisibility());
        assertEquals(View.GONE, fragment.controlView.getVisibility());
    }

    @Test
    public void anotherActivePlayerViewResetsTheControlsAndTellsTheHost() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);

        // A broadcast naming another active view makes the fragment reset and tell the host, which
        // adds "reset" after "success".
        LocalBroadcast.getInstance(activity).sendBroadcast(new Intent(PlaybackStateListener.ACTIVE_VIEW_ACTION)
                .putExtra("vdo_active_player_view_id", "another view"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[success, reset]", told.toString());
        assertEquals(View.INVISIBLE, fragment.controlView.seekbar.getVisibility());
    }

    @Test
    public void playButtonPausesThePlayingPlayerAndKeepsTheControlsShown() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        fragment.localPlayer.setPlayWhenReady(true);
        assertTrue(fragment.localPlayer.isPlaying());
        // The click on the control view shows the controls before the pause button is pressed.
        fragment.controlView.performClick();

        fragment.controlView.playPauseButton.performClick();
        // After 5 s of idle the controls must still be visible while paused, and a second press
        // resumes playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(fragment.localPlayer.isPlaying());
        assertTrue(fragment.controlView.isControllerVisible());
        fragment.controlView.playPauseButton.performClick();
        assertTrue(fragment.localPlayer.isPlaying());
    }

    @Test
    public void speedPickedInTheSettingsSheetReachesThePlayer() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);

        fragment.controlView.speedButton.performClick();
        // Row 4 of the speed sheet sets 1.5x on the player and on the button label.
        openSheet(fragment).getRecyclerView().getChildAt(4).performClick();

        assertEquals(1.5f, fragment.localPlayer.getSpeed(), 0f);
        assertEquals("1.5x", fragment.controlView.speedButton.getText().toString());
    }

    @Test
    public void speedRowOfTheSettingsMenuOpensTheSpeedSheet() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        // A menu with a single "speed" row opens a generic sheet; picking that row replaces it
        // with the speed sheet, view type 1.
        fragment.menuListener.showTrackDialog(4, "", java.util.Arrays.asList("speed"));

        openSheet(fragment).getRecyclerView().getChildAt(0).performClick();

        PlayerSettingsSheet speeds = openSheet(fragment);
        assertEquals(Integer.valueOf(1), speeds.getViewType());
        speeds.getRecyclerView().getChildAt(6).performClick();
        assertEquals(2.0f, fragment.localPlayer.getSpeed(), 0f);
    }

    /**
     * A tap is a down and an up 10 ms apart at height 10.
     */
    private static void tap(View view, long at, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void doubleTapOnTheRightShowsTheHintSeeksForwardAndHidesTheHint() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        View controls = fragment.controlView;
        long now = SystemClock.uptimeMillis();

        // Two taps 100 ms apart at the right edge count as a double tap there, so the right hint
        // and the fast-forward view appear.
        tap(controls, now, controls.getWidth() - 1);
        tap(controls, now + 100, controls.getWidth() - 1);

        assertEquals(View.VISIBLE, fragment.fastForwardView.getVisibility());
        assertEquals(View.VISIBLE, fragment.rightHint.getVisibility());
        assertEquals(View.GONE, fragment.leftHint.getVisibility());
        assertEquals(activity.getString(R.string.vdo_seek_seconds, 10), fragment.rightHint.getText().toString());
        // Within 700 ms the seek of 10 s lands at 10000 ms; 1500 ms later the hint and the
        // fast-forward view are hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(10000L, fragment.localPlayer.getPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, fragment.rightHint.getVisibility());
        assertEquals(View.GONE, fragment.fastForwardView.getVisibility());
    }

    @Test
    public void playingAsksForAudioFocusAndItsLossPauses() throws Exception {
        VdoPlayerFragment2 fragment = show(true, true);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        fragment.localPlayer.setPlayWhenReady(true);
        // The focus request is made after play is asked for, so the test polls for it before
        // reading it.
        await(() -> shadowOf(audio).getLastAudioFocusRequest() != null);
        ShadowAudioManager.AudioFocusRequest request = shadowOf(audio).getLastAudioFocusRequest();
        assertNotNull(request);
        // Losing focus pauses the player, and gaining it again resumes playback.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        assertFalse(fragment.localPlayer.isPlaying());
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(fragment.localPlayer.isPlaying());
    }
}

