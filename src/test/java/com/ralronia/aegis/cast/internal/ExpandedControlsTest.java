/*
 * Opens CustomExpandedControlsActivity over a session whose receiver already plays media carrying
 * meta in its custom data. It checks that the screen is built from that meta: title, speed labels,
 * skip step, caption search, chapters, and the flags that hide controls. castMedia loads that
 * media as the Cast player does, and each test replaces the OPTIONS marker in META to add or omit
 * option flags. Each test starts from a CastContext built with the app's own options provider,
 * with the shared instance cleared before and after. Further tests move the volume bar across a
 * session change, resume the screen before any context exists, and close it when no meta is
 * present.
 */
package com.ralronia.aegis.cast.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SearchView;

import app.player2.VdoPlayerFragment2;
import app.player3.PlayerSettingsSheet;

import castframework.CastContext;
import castframework.CastSession;

import castmedia.LoadRequest;

import co.ivyonline.app.R;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The expanded controls of a Cast session, built from the meta that the receiver holds. */
@RunWith(RobolectricTestRunner.class)
public class ExpandedControlsTest {
    /**
     * OPTIONS is a marker each test replaces, with nothing or with extra option fields;
     * playbackSpeedOptions 0.5, 1, 1.5 drives the speed labels and skipDuration 10 the skip step.
     */
    private static final String META = "{\"title\":\"Intro\",\"audioOnly\":false,\"tech\":[\"dash\"],"
            + "\"captions\":[{\"url\":\"https://cdn.example/en.vtt\",\"lang\":\"en\",\"label\":\"English\"}],"
            + "\"chapters\":[{\"title\":\"Start\",\"startTime\":\"0\"}],"
            + "\"playerConfig\":{\"options\":{\"skipDuration\":10,\"playbackSpeedOptions\":[0.5,1,1.5]OPTIONS}}}";

    private CastContext castContext;

    @Before
    public void connect() {
        // Cleared before building, so the new context is the one the activity finds.
        CastContext.sharedInstance = null;
        Application app = RuntimeEnvironment.getApplication();
        // Uses the app's own options provider, as the activity would when it has to set one up.
        castContext = new CastContext(app, CastContext.getOptionsProvider(app).getCastOptions(app));
    }

    @After
    public void clear() {
        CastContext.sharedInstance = null;
    }

    @Test
    public void showsTheCastMediaAndOpensVolumeCaptionSearchAndChapters() throws Exception {
        CastSession session = castMedia(META.replace("OPTIONS", ""));
        CustomExpandedControlsActivity activity = Robolectric.buildActivity(CustomExpandedControlsActivity.class).setup().get();
        // Runs the main-thread work the activity posted while building, before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("Intro", activity.binding.tvTitle.getText().toString());
        // Speeds print with an x and without a trailing .0 for whole numbers, so 1 becomes 1x.
        assertEquals(List.of("0.5x", "1x", "1.5x"), activity.speedLabels);
        assertEquals(View.VISIBLE, activity.binding.ivCaptionSearch.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.seekBar.getVisibility());
        assertSame(castContext.getSessionManager(), activity.sessionManager);

        // The skip button moves the receiver by the meta's skipDuration.
        activity.binding.ivForward.performClick();
        // skipDuration 10 is 10_000 in milliseconds; the check is a lower bound.
        assertTrue(session.getMediaClient().c() >= 10_000);

        activity.binding.ivMuteUnmute.performClick();
        AlertDialog volume = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(volume.findViewById(R.id.seek_bar_volume));

        activity.binding.ivCaptionSearch.performClick();
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        // The search dialog must be a new one, not the volume dialog still reported as latest.
        assertTrue(search != volume && search.isShowing());
        assertTrue(search.findViewById(R.id.et_search) instanceof SearchView);

        // The speed button offers the meta's speeds; a pick sets the receiver's rate and the label.
        activity.binding.vdoSpeed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((PlayerSettingsSheet) activity.getSupportFragmentManager().findFragmentByTag(VdoPlayerFragment2.class.getName()))
                .getRecyclerView().getChildAt(2).performClick();
        long before = session.getMediaClient().c();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of clock at the picked rate give 2000 × 1.5 = 3000.
        assertEquals(3000, session.getMediaClient().c() - before);
        assertEquals("1.5x", activity.binding.vdoSpeed.getText().toString());

        activity.binding.ivChapters.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chapters button also opens a fragment under that tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(VdoPlayerFragment2.class.getName()));
    }

    @Test
    public void theVolumeBarMovesToASessionThatStartsWhileItIsShown() throws Exception {
        castMedia(META.replace("OPTIONS", ""));
        CustomExpandedControlsActivity activity = Robolectric.buildActivity(CustomExpandedControlsActivity.class).setup().get();
        activity.binding.ivMuteUnmute.performClick();
        SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seek_bar_volume);
        // The session the dialog was opened for ends while the bar is still shown.
        castContext.getSessionManager().endCurrentSession(true);

        CastSession next = castContext.getSessionManager().startSession(new CastDevice("Kitchen TV"));
        // The bar must act on the session that is current when it moves: progress 7 gives volume
        // 7/20 = 0.35 on the new receiver.
        bar.setProgress(7);
        assertEquals(0.35, next.getMediaClient().volume, 1e-9);
    }

    @Test
    public void aScreenResumedBeforeAnyCastContextGetsTheOneItSetsUp() {
        // Drops the context built in connect(), so the activity must create its own.
        CastContext.sharedInstance = null;
        CustomExpandedControlsActivity activity = Robolectric.buildActivity(CustomExpandedControlsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(CastContext.sharedInstance);
        assertSame(CastContext.sharedInstance.getSessionManager(), activity.sessionManager);
    }

    @Test
    public void metaFlagsHideControlsAndMissingMetaClosesTheScreen() throws Exception {
        // Turns off the progress bar, captions and speed controls, and empties the chapters array.
        castMedia(META.replace("OPTIONS", ",\"showProgressBar\":false,\"showCaptionsControl\":false,\"showSpeedControl\":false")
                .replace("{\"title\":\"Start\",\"startTime\":\"0\"}", ""));
        CustomExpandedControlsActivity hidden = Robolectric.buildActivity(CustomExpandedControlsActivity.class).setup().get();
        // The seek bar goes INVISIBLE and keeps its space, while the other controls go GONE.
        assertEquals(View.INVISIBLE, hidden.binding.seekBar.getVisibility());
        assertEquals(View.GONE, hidden.binding.ivCaptionSearch.getVisibility());
        assertEquals(View.GONE, hidden.binding.ivCaptions.getVisibility());
        assertEquals(View.GONE, hidden.binding.vdoSpeed.getVisibility());
        assertEquals(View.GONE, hidden.binding.ivChapters.getVisibility());

        // With no session, the activity can read no meta.
        castContext.getSessionManager().endCurrentSession(true);
        CustomExpandedControlsActivity empty = Robolectric.buildActivity(CustomExpandedControlsActivity.class).setup().get();
        // The screen finishes at once and keeps no media data; the test expects the chapters
        // button left visible, as no meta reached it.
        assertTrue(empty.isFinishing());
        assertNull(empty.mediaData);
        assertEquals(View.VISIBLE, empty.binding.ivChapters.getVisibility());
    }

    /** Starts a session whose receiver plays media carrying meta, as the Cast player loads it. */
    private CastSession castMedia(String meta) throws Exception {
        // The title goes into the MediaMetadata bundle and, inside meta, into the custom data next
        // to playbackInfo, the same places the Cast player fills.
        CastSession session = castContext.getSessionManager().startSession(new CastDevice("Living Room TV"));
        MediaMetadata metadata = new MediaMetadata(1);
        metadata.bundle.putString(MediaMetadata.KEY_TITLE, new JSONObject(meta).getString("title"));
        JSONObject customData = new JSONObject().put("playbackInfo", "pi-1").put("meta", meta);
        session.getMediaClient().load(new LoadRequest(new MediaInfo("https://cdn.example/v/m.mpd", 1,
                "application/dash+xml", metadata, 120_000L, new ArrayList<>(), null, customData.toString()),
                null, true, 0L, 1.0, null, null, null, null, null, null, 0L));
        return session;
    }
}
