/*
 * Loads online media into a PlayerRig, waits for state 3, then feeds licence-server replies into a
 * ChannelHandler built with 9 and a DrmSessionProvider. Each test checks one effect on the player
 * or its views. Every reply is followed by idling the main looper, since the effects are only
 * visible after it runs.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import app.drm.DrmSessionProvider;
import app.handler.ChannelHandler;
import broadcast.LocalBroadcast;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import playback.PlaybackStateListener;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * What a licence server's reply (ChannelHandler 9) broadcasts reaches the playing player
 * through its PlaybackReceiver (the server's resume position, and the block flag) and its view's
 * PlayerBroadcastReceivers (the annotations); the player view handed its player is the active one.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastsTest {
    private PlayerRig rig;
    private ChannelHandler licenceReplies;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        // The meta is served with no extra fields; these tests only need a playable item.
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        rig.delegate.loadMedia(PlayerRig.online());
        // The handler is built only after the player reaches state 3, so every reply finds a
        // loaded player.
        PlayerRig.await(() -> rig.delegate.getState() == 3);
        licenceReplies = new ChannelHandler(9, new DrmSessionProvider(rig.activity));
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void serverResumeTimeMovesThePlayerThere() {
        // resumeTime is in seconds: 5 becomes the expected position of 5000 ms. The stream player
        // must stay unreleased, as the reply carries no metaData.
        licenceReplies.onMediaItemUpdate("v1", "view-1", "{\"lastResumeTime\":{\"resumeTime\":5,\"syncDelta\":2}}", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5000L, rig.engine.I0());
        assertFalse(rig.delegate.session.streamPlayer.released);
    }

    @Test
    public void replyWithoutResumeTimeLeavesThePosition() {
        // Seeking first gives a known position, 2000 ms, which an empty reply must leave
        // unchanged.
        rig.delegate.seekTo(2000);

        licenceReplies.onMediaItemUpdate("v1", "view-1", "{}", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2000L, rig.engine.I0());
    }

    @Test
    public void blockFlagInTheReplyMarksThePlayerBlocked() {
        // metaData 0x8040: the bits at index 8 read "01" (blocked); those at 6 do not ask for L3.
        licenceReplies.onMediaItemUpdate("v1", "view-1", "{\"metaData\":\"gEA=\"}", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The blocked outcome is observed as the stream player having been released.
        assertTrue(rig.delegate.session.streamPlayer.released);
    }

    @Test
    public void viewHandedItsPlayerIsActiveAndAnotherViewTakesOver() throws Exception {
        PlaybackStateListener view = rig.fragment.playbackHost;
        // Active, this view's engine listener is on the engine: the first frames clear its shutter.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(view.ownViewId, view.activeViewId);
        assertEquals(View.GONE, view.overlayView.getVisibility());

        // A second fragment on the same activity creates its own player. The first view then needs
        // restoring and shows its progress view.
        VdoPlayerSupportFragment other = new VdoPlayerSupportFragment();
        other.mHost = rig.activity;
        other.onCreateView(LayoutInflater.from(rig.activity), null, null);
        other.initializePlayer();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.needsRestore);
        assertEquals(View.VISIBLE, view.progressView.getVisibility());

        // Re-initialising the first fragment moves the restore flag to the other fragment's view.
        rig.fragment.initializePlayer();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.needsRestore);
        assertTrue(other.playbackHost.needsRestore);
        other.onDestroy();
    }

    @Test
    public void annotationsOfTheReplyForTheActiveViewBecomeItsWatermarks() {
        PlaybackStateListener view = rig.fragment.playbackHost;
        String annotations = Base64.encodeToString("[{\"text\":\"ada@example\",\"color\":\"#ff0000\"}]"
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        // Neither a reply addressed to another view id nor a direct annotation broadcast carrying
        // the same Base64 JSON may give the active view any watermark.
        licenceReplies.onMediaItemUpdate("v1", "another-view", "{\"annotationCode\":\"" + annotations + "\"}", 0);
        LocalBroadcast.getInstance(rig.activity).sendBroadcast(new Intent("vdo_player_annotation_filter")
                .putExtra("vdo_player_annotation", annotations));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.watermarkOverlay.watermarks.length);

        // Only a reply addressed to the view's own id yields its single watermark, with the text
        // from the decoded JSON.
        licenceReplies.onMediaItemUpdate("v1", view.ownViewId, "{\"annotationCode\":\"" + annotations + "\"}", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.watermarkOverlay.watermarks.length);
        assertEquals("ada@example", view.watermarkOverlay.watermarks[0].text);
    }
}
