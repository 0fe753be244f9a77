package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.drm.DrmSessionProvider;
import app.handler.ChannelHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J11: what a licence server's reply (ChannelHandler 9) broadcasts reaches the playing player
 * through its PlaybackReceiver: the server's resume position, and the block flag.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastsTest {
    private PlayerRig rig;
    private ChannelHandler licenceReplies;

    @Before
    public void build() throws Exception {
        rig = new PlayerRig();
        rig.server.file(PlayerRig.META, PlayerRig.h6Meta(""));
        rig.delegate.loadMedia(PlayerRig.online());
        PlayerRig.await(() -> rig.delegate.getState() == 3);
        licenceReplies = new ChannelHandler(9, new DrmSessionProvider(rig.activity));
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void serverResumeTimeMovesThePlayerThere() {
        licenceReplies.onMediaItemUpdate("v1", "view-1", "{\"lastResumeTime\":{\"resumeTime\":5,\"syncDelta\":2}}", 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5000L, rig.engine.I0());
        assertFalse(rig.delegate.session.playerImpl.released);
    }

    @Test
    public void replyWithoutResumeTimeLeavesThePosition() {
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

        assertTrue(rig.delegate.session.playerImpl.released);
    }
}
