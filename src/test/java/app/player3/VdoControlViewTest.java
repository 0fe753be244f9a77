/*
 * Checks VdoPlayerControlView against a fake Player built as a dynamic proxy. The proxy answers
 * getters with fixed values but reads playing and media from mutable fields, so a test can change
 * what the view sees after wiring it up. It keeps the listener the view registers and records
 * every other call as its name plus first argument. Tests click the view's buttons and then assert
 * on those records, on the menu callbacks and on visibility.
 */
package app.player3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.player.MenuListener;
import co.ivyonline.app.MainActivity;
import com.ralronia.aegis.ui.view.VdoPlayerControlView;
import media.MediaTrack2;
import playback.Player;
import playback.PlayerEventListener;
import video.ChapterItem;
import video.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class VdoControlViewTest {
    /**
     * Entries look like "seekTo 15000"; a call with no arguments is recorded by name alone.
     */
    private final List<String> calls = new ArrayList<>();
    private boolean playing;
    private VideoInfo media;
    /**
     * Set only when the view calls addListener during setPlayer, so tests can push player events
     * straight into the view.
     */
    private PlayerEventListener listener;

    /** A player at 5 s of 60 s, at speed 1.5, with two video qualities. */
    private Player player() {
        // Any method not named in the switch returns null from default; that is fine for void
        // methods, but a primitive-returning getter sent there would throw on unboxing.
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getPosition": return 5000L;
                case "getDuration": return 60000L;
                case "getSpeed": return 1.5f;
                case "isPlaying": return playing;
                case "getState": return 3;
                case "isPlayingAd": return false;
                case "getCurrentMedia": return media;
                case "addListener": listener = (PlayerEventListener) args[0]; return null;
                // The third arguments, 500000 and 900000, reappear in the quality menu as 488kbps
                // and 878kbps: each divided by 1024 and cut down to a whole number.
                case "getTracks": return new MediaTrack2[]{new MediaTrack2(1, 2, 500000, null, null), new MediaTrack2(2, 2, 900000, null, null)};
                // Only the second track is selected; the quality menu reports it as "2", its
                // position after the leading Auto entry.
                case "getSelectedTracks": return new MediaTrack2[]{new MediaTrack2(2, 2, 900000, null, null)};
                case "setPlayWhenReady": playing = (Boolean) args[0]; // falls through to record the call
                default:
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return null;
            }
        });
    }

    /** A control view shown in the app's activity. */
    private static VdoPlayerControlView shownView() {
        // Every call builds a fresh activity; making the view the whole content view attaches it,
        // so clicks and posted hide tasks run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VdoPlayerControlView view = new VdoPlayerControlView(activity, null);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void buttonsReachThePlayerAndTheMenuListener() {
        VdoPlayerControlView view = shownView();
        List<Object[]> menus = new ArrayList<>();
        view.setMenuListener((MenuListener) (type, selected, items) -> menus.add(new Object[]{type, selected, items}));
        view.setPlayer(player());

        // The lock button is clicked last because it hides controlsLayout. Play/pause finds the
        // player stopped and sets play-when-ready to true. Seek forward moves from 5000 to 15000.
        view.speedButton.performClick();
        view.qualityButton.performClick();
        view.playPauseButton.performClick();
        view.seekForwardButton.performClick();
        view.lockButton.performClick();

        // The label comes from getSpeed, 1.5. The speed menu opens with type 1 and selected "4",
        // and the quality menu with type 6.
        assertEquals("1.5x", view.speedButton.getText().toString());
        assertEquals(1, menus.get(0)[0]);
        assertEquals("4", menus.get(0)[1]);
        assertEquals(6, menus.get(1)[0]);
        assertEquals("2", menus.get(1)[1]);
        assertEquals("[Auto, 488kbps, 878kbps]", menus.get(1)[2].toString());
        assertTrue(calls.contains("setPlayWhenReady true"));
        assertTrue(calls.contains("seekTo 15000"));
        // Locking leaves the controls INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view.controlsLayout.getVisibility());
    }

    @Test
    public void liveButtonJumpsToTheLiveEdge() {
        VdoPlayerControlView view = shownView();
        view.setPlayer(player());
        // A plain View is wired to the view's own clickHandler, so the click takes the same path
        // as the inflated buttons.
        view.liveButton = new View(view.getContext());
        view.liveButton.setOnClickListener(view.clickHandler);

        view.liveButton.performClick();

        // The live edge is the duration, 60000, taken from getDuration.
        assertEquals("seekTo 60000", calls.get(calls.size() - 1));
    }

    @Test
    public void controlsHideWhilePlayingAndComeBackOnATap() {
        VdoPlayerControlView view = shownView();
        view.setPlayer(player());
        // Set after setPlayer; the view asks isPlaying on each tap, so the change is seen.
        playing = true;

        // While playing, a tap toggles the controller: first hides, second shows, then
        // AUTO_HIDE_MS on the main looper hides it again.
        view.performClick();
        assertFalse(view.isControllerVisible());
        view.performClick();
        assertTrue(view.isControllerVisible());
        ShadowLooper.idleMainLooper(VdoControlView.AUTO_HIDE_MS, TimeUnit.MILLISECONDS);
        assertFalse(view.isControllerVisible());
    }

    @Test
    public void mediaWithChaptersButNoPlayerOptionsStillSetsUpTheControls() {
        VdoPlayerControlView view = shownView();
        view.setPlayer(player());
        // Assigned after setPlayer because the view reads getCurrentMedia only when onMediaLoaded
        // fires; the player config argument is null.
        media = new VideoInfo("v1", "Clip", 60L, 1.5, false, new ArrayList(Arrays.asList(new ChapterItem("Opening", "0"))),
                null, null, null, "");

        // The event carries null, so the view must take the media from the player. The chapters
        // button stays GONE despite one chapter.
        listener.onMediaLoaded(null);

        assertEquals(View.GONE, view.chaptersButton.getVisibility());
    }
}
