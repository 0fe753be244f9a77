/*
 * Exercises the offline download store under Robolectric. Downloads are written to a Media3
 * DefaultDownloadIndex and offline rows to the app database. ListenerRegistry then loads them,
 * reports events, answers queries and lets DeleteOfflineMediaWorker remove what its entries allow.
 * Each test clears the shared singletons first, so the database provider, holder and registry are
 * rebuilt for the current application. Loading and reporting run on handler loopers, so the tests
 * idle those loopers before asserting.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import app.download.ListenerRegistry;
import app.download.OfflineLicense;
import app.download.TaskListener;
import app.playback.AppDatabase;

import com.ralronia.aegis.workers.DeleteOfflineMediaWorker;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import f2.q_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import work.WorkInputData;

@RunWith(RobolectricTestRunner.class)
public class OfflineStoreTest
{
    private Context context;

    /** Hears every download event as "event id". */
    static final class Events implements TaskListener
    {
        /**
         * Events are kept in arrival order as the verb and the id, so a test can compare the whole
         * sequence with one list.
         */
        final List<String> heard = new ArrayList<>();

        @Override public void onAdded(String id, OfflineLicense status) { heard.add("added " + id); }
        @Override public void onUpdated(String id, OfflineLicense status) { heard.add("updated " + id); }
        @Override public void onCompleted(String id, OfflineLicense status) { heard.add("completed " + id); }
        @Override public void onFailed(String id, OfflineLicense status) { heard.add("failed " + id); }
        @Override public void onDeleted(String id) { heard.add("deleted " + id); }
    }

    @Before
    public void reset()
    {
        // These statics outlive a single test in the same JVM. Nulling them makes the next
        // getInstance or getDatabaseProvider call build fresh objects for this test's application.
        AppDatabase.instance = null;
        DbProvider.holder = null;
        DbProvider.databaseProvider = null;
        ListenerRegistry.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a completed-style Download for id: started at 1000, updated at 2000, 300 bytes long,
     * no stop or failure reason, and progress of 300 bytes at 100%. keys, when not null, is passed
     * as UTF-8 bytes in the form the licence check parses (see offlineLicenceExpiry). data is
     * passed as UTF-8 JSON bytes.
     */
    static Download download(String id, int state, String keys, String data)
    {
        q_2 request = new q_2(id, Uri.parse("https://cdn.example/" + id + "/manifest.mpd"), "application/dash+xml",
                null, keys == null ? null : keys.getBytes(StandardCharsets.UTF_8), null, data.getBytes(StandardCharsets.UTF_8));
        return new Download(request, state, 1000L, 2000L, 300L, 0, 0, new Download.Progress(300L, 100f));
    }

    private DefaultDownloadIndex index() throws Exception
    {
        // The tests call this many times and rely on every index reading the same stored
        // downloads.
        return new DefaultDownloadIndex(DbProvider.getDatabaseProvider(context));
    }

    @Test
    public void refreshLoadsTheIndexThenReportsEachDownload() throws Exception
    {
        index().putDownload(download("v1", 3, null, "{\"displayTitle\":\"One\"}"));
        ListenerRegistry registry = ListenerRegistry.getInstance(context);
        Events events = new Events();
        registry.register(events);
        DbHolder holder = registry.dbHolder;
        // The holder works on its own handler; idling that looper lets the load run before
        // holder.downloads is read.
        shadowOf(holder.workHandler.getLooper()).idle();

        // Loaded downloads are keyed by the request's manifest Uri, not by the id.
        Download loaded = (Download) holder.downloads.get(Uri.parse("https://cdn.example/v1/manifest.mpd"));
        assertEquals("v1", loaded.a.u);

        // The expected list has the first run reporting v1 as added and the second as completed;
        // any further event would fail the assertion.
        new RefreshTask(holder, 1).run();
        new RefreshTask(holder, 1).run();
        assertEquals(List.of("added v1", "completed v1"), events.heard);
    }

    @Test
    public void offlineLicenceExpiry() throws Exception
    {
        // The times in the keys string are epoch seconds, hence the division. Each string is a tag
        // (L1 or L3) followed by two colon-separated times.
        long now = System.currentTimeMillis() / 1000;
        DefaultDownloadIndex index = index();
        Download expired = download("old", 3, "L1:" + (now - 10) + ":" + (now + 100), "{}");
        Download l3Only = download("l3", 3, "L3:" + (now + 100) + ":" + (now + 100), "{}");
        Download noKeys = download("bad", 3, "garbage", "{}");
        index.putDownload(expired);
        index.putDownload(l3Only);
        index.putDownload(noKeys);

        // Expected outcomes: the L1 entry, whose first time is 10 s past and second 100 s ahead,
        // is playable; the L3 entry is not; the unparsable "garbage" string is not; a download
        // with no keys at all is.
        assertTrue(OfflineLicense.fromResponse(expired).isPlayable(context));
        assertFalse(OfflineLicense.fromResponse(l3Only).isPlayable(context));
        assertFalse(OfflineLicense.fromResponse(noKeys).isPlayable(context));
        assertTrue(OfflineLicense.fromResponse(download("gone", 3, null, "{}")).isPlayable(context));
    }

    /**
     * The filePath is a directory named after the media id under the app's files dir; deleted is
     * written as 0 or 1.
     */
    private void offlineRow(String mediaId, int deleted)
    {
        ContentValues values = new ContentValues();
        values.put("mediaId", mediaId);
        values.put("filePath", new File(context.getFilesDir(), mediaId).getPath());
        values.put("deleted", deleted);
        AppDatabase.getInstance(context).insert("offline_vdos", values);
    }

    /**
     * Work may be posted to the holder's handler, the registry's handler and the main looper.
     * Idling them in this order lets work handed from one to the next run before the test asserts.
     */
    private static void idle(ListenerRegistry registry)
    {
        shadowOf(registry.dbHolder.workHandler.getLooper()).idle();
        shadowOf(registry.workHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queryListsDownloadsAndOfflineItems() throws Exception
    {
        index().putDownload(download("v1", 3, null, "{}"));
        index().putDownload(download("v2", 2, null, "{}"));
        offlineRow("old", 0);
        offlineRow("removed", 1);
        ListenerRegistry registry = ListenerRegistry.getInstance(context);
        List<String> all = new ArrayList<>();
        List<String> completed = new ArrayList<>();
        // Null ids and null states ask for everything. The expected answer merges both downloads
        // with the offline row not marked deleted, so "removed" must be absent.
        registry.query(null, null, list -> { for (Object o : list) all.add(((OfflineLicense) o).entity.mediaId); });
        // With these ids and the state filter {3}, the expected answer is v2 alone; "old" is not
        // returned.
        registry.query(new String[]{"v1", "v2", "old"}, new int[]{3}, list -> { for (Object o : list) completed.add(((OfflineLicense) o).entity.mediaId); });
        idle(registry);

        // Sorted because the order in which the two sources are merged is not asserted.
        assertEquals(List.of("old", "v1", "v2"), all.stream().sorted().toList());
        assertEquals(List.of("v2"), completed);
    }

    @Test
    public void deleteWorkerRemovesOnlyWhatItsEntryAllows() throws Exception
    {
        // v1 is both a download and an offline row with a real directory and file on disk; v2 is
        // only a download.
        index().putDownload(download("v1", 3, null, "{}"));
        index().putDownload(download("v2", 3, null, "{}"));
        offlineRow("v1", 0);
        File files = new File(context.getFilesDir(), "v1");
        files.mkdirs();
        new File(files, "manifest.mpd").createNewFile();
        ListenerRegistry registry = ListenerRegistry.getInstance(context);
        Events events = new Events();
        registry.register(events);
        idle(registry);
        AppDatabase db = AppDatabase.getInstance(context);
        ContentValues entry = new ContentValues();
        entry.put("mediaId", "v1");
        entry.put("canDelete", 1);
        // The deletion_entry rows decide what the worker may remove: canDelete 1 for v1 and 0 for
        // v2. The same ContentValues is reused, and the second pair of puts replaces both keys.
        db.insert("deletion_entry", entry);
        entry.put("mediaId", "v2");
        entry.put("canDelete", 0);
        db.insert("deletion_entry", entry);

        // One DeleteOfflineMediaWorker request per id, each carrying its id under the media_id
        // input key.
        for (String id : new String[]{"v1", "v2"})
        {
            d5.u_2 request = new d5.u_2(DeleteOfflineMediaWorker.class);
            request.c.e = new WorkInputData(Map.of("media_id", id));
            e5.f0_2.n(context).j(List.of(request.a()));
        }
        idle(registry);

        // The last two results belong to these runs, in order: v1's is not a failure, while v2's,
        // refused by its entry, is.
        List<d5.WorkResult> results = e5.f0_2.n(context).results;
        assertFalse(results.get(results.size() - 2) instanceof d5.WorkFailureResult);
        assertTrue(results.get(results.size() - 1) instanceof d5.WorkFailureResult);
        // Afterwards v1 is gone from the index, the offline rows, the disk and deletion_entry. v2
        // keeps its download and its entry.
        assertEquals(null, index().c("v1"));
        assertEquals("v2", index().c("v2").a.u);
        assertEquals(List.of(), db.query(null, null));
        assertFalse(files.exists());
        try (Cursor left = db.helper.getReadableDatabase().rawQuery("SELECT mediaId FROM deletion_entry", null))
        {
            assertTrue(left.moveToFirst());
            assertEquals("v2", left.getString(0));
            assertFalse(left.moveToNext());
        }
        // v1 was both an offline item and a download: each store that held it tells of its removal.
        assertEquals(java.util.Set.of("deleted v1"), new java.util.HashSet<>(events.heard));
    }
}
