/*
 * Runs the offline-download UI inside MainActivity, with VdoPlayerFragment2 attached. The picker
 * dialog receives tracks through its listener; a checked quality is queued with ListenerRegistry,
 * whose tracker holds the selected track indices. With nothing checked, the picker only shows a
 * toast. ClearStorageSheet lists the saved downloads and deletes them, passing the playing media
 * to a worker. Static singletons are cleared before each test so every run builds a fresh database
 * and registry.
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.download.ListenerRegistry;
import app.model.MediaMetadata;
import app.playback.AppDatabase;
import app.playback.PlaybackRequest;
import app.player2.VdoPlayerFragment2;
import co.ivyonline.app.MainActivity;
import com.ralronia.aegis.workers.DeleteOfflineMediaWorker;
import download.DbProvider;
import co.ivyonline.app.R;
import media.MediaTrack2;
import androidx.work.OneTimeWorkRequest;
import androidx.media3.exoplayer.offline.Download;

/** The download picker to the download registry and the clear-storage sheet in the player fragment's activity. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSheetsTest {
    private MainActivity activity;
    private VdoPlayerFragment2 fragment;

    @Before
    public void show() {
        // The picker's own meta fetch has no media to name here and fails on its thread; the crash handler that an
        // earlier test's plug-in left would end the JVM for it (on Android a handler always follows it).
        Thread.setDefaultUncaughtExceptionHandler(null);
        // These static holders would otherwise carry another test's database and registry into
        // this one.
        AppDatabase.instance = null;
        DbProvider.holder = null;
        DbProvider.databaseProvider = null;
        ListenerRegistry.instance = null;
        // setup() takes the activity through create, start and resume; commitNow attaches the
        // fragment synchronously so its child manager can be used at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new VdoPlayerFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "player").commitNow();
    }

    /**
     * Polls for at most 100 × 50 ms = 5 s, idling the main looper each time; the last idle runs
     * work posted after the condition turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker as the save-offline button opens it, listing an audio track and two video qualities. */
    private OptionSelectorDialog picker() {
        fragment.showDownloadDialog(null, null, null);
        OptionSelectorDialog dialog = (OptionSelectorDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(OptionSelectorDialog.class.getName());
        // The tracks are one with second value 1 and two with second value 2 (at 500000 and
        // 900000); the video group later shows two rows.
        MediaTrack2[] tracks = {new MediaTrack2(1, 1, 128000, "en", null), new MediaTrack2(2, 2, 500000, null, null),
                new MediaTrack2(3, 2, 900000, null, null)};
        // Delivering the request through the dialog's listener fills it; the idle then lets the
        // posted UI updates run.
        dialog.trackSelectionListener.onReady(new PlaybackRequest("m1", new MediaMetadata(2, "m1", "Clip", null, 600), tracks,
                null, "https://cdn.example/m1/manifest.mpd", null, null, null, null, new ArrayList(), null));
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void checkedQualityIsQueuedWithTheRegistryWhenDownloadIsPressed() throws Exception {
        OptionSelectorDialog dialog = picker();
        RadioGroup videos = (RadioGroup) dialog.binding.videoGroup;
        assertEquals(2, videos.getChildCount());

        ((RadioButton) videos.getChildAt(1)).setChecked(true);
        ((View) dialog.binding.downloadButton).performClick();

        ListenerRegistry registry = ListenerRegistry.getInstance(activity);
        await(() -> registry.dbHolder.tracker != null);
        assertNotNull(registry.dbHolder.tracker);
        assertArrayEquals(new int[]{0, 2}, (int[]) registry.dbHolder.tracker.spec.session.getSecond());
        // A successful queue dismisses the picker.
        assertNull(fragment.getChildFragmentManager().findFragmentByTag(OptionSelectorDialog.class.getName()));
    }

    @Test
    public void downloadWithNoQualityCheckedOnlyAsksForOne() throws Exception {
        OptionSelectorDialog dialog = picker();
        // Clearing the selection makes the download press take the no-choice path.
        dialog.selectedIndices.clear();
        // The tracker is captured before the click so it can be compared after pending work has
        // run.
        Object tracker = ListenerRegistry.getInstance(activity).dbHolder.tracker;

        ((View) dialog.binding.downloadButton).performClick();

        assertEquals(activity.getString(R.string.vdo_select_any_one_track_to_download), ShadowToast.getTextOfLatestToast());
        assertSame(dialog, fragment.getChildFragmentManager().findFragmentByTag(OptionSelectorDialog.class.getName()));
        // Main-thread work is flushed so any queued download would have replaced the tracker
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(tracker, ListenerRegistry.getInstance(activity).dbHolder.tracker);
    }

    private static Download saved(String mediaId) {
        // A completed download of 2,000,000 bytes at 100% progress, keyed and named by the media
        // id.
        f2.q_2 request = new f2.q_2(mediaId, Uri.parse("https://cdn.example/" + mediaId + ".mpd"), "application/dash+xml",
                new ArrayList(), null, null, "{}".getBytes());
        return new Download(request, Download.STATE_COMPLETED, 0, 0, 2_000_000, 0, 0, new Download.Progress(2_000_000, 100f));
    }

    @Test
    public void deleteAllRemovesTheSavedMediaAndLeavesThePlayingOneToItsWorker() throws Exception {
        ListenerRegistry registry = ListenerRegistry.getInstance(activity);
        registry.store.ensureLoaded();
        // Entries are keyed by manifest URL, so the two items give a saved-files count of 2.
        registry.dbHolder.downloads.put("https://cdn.example/m1.mpd", saved("m1"));
        registry.dbHolder.downloads.put("https://cdn.example/m2.mpd", saved("m2"));
        ClearStorageSheet sheet = new ClearStorageSheet();
        Bundle args = new Bundle();
        // m2 is marked as playing, so the delete-all step treats it differently from m1.
        args.putString("current_playing_media_id", "m2");
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "clear");
        // stats is filled in asynchronously; the count text is only valid once it is set.
        await(() -> sheet.stats != null);
        assertEquals("2", sheet.binding.tvSavedFilesCount.getText().toString());

        sheet.binding.icDeleteAll.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The playing media is left to DeleteOfflineMediaWorker (its tag names it); the list keeps it alone.
        OneTimeWorkRequest work = e5.f0_2.n(activity).ran.get(e5.f0_2.n(activity).ran.size() - 1);
        assertSame(DeleteOfflineMediaWorker.class, work.workerClass);
        assertTrue(work.tags.contains("deletingSavedMedia_m2"));
        assertEquals("[m2]", sheet.stats.allMediaIds.toString());
        // After m1 is removed and m2 is left to the worker, the count drops to 1.
        assertEquals("1", sheet.binding.tvSavedFilesCount.getText().toString());
    }
}
