/*
 * A Robolectric test that runs the plug-in's attach on the application context and follows two
 * crashes through the handler it installs. Both crashes go on to the earlier handler, but only the
 * SDK one lands in crash_log. CrashLogSyncer keeps the row after a 500 reply and clears it after a
 * 200. A LocalServer records the posts and supplies the status.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.work.WorkerParameters;

import app.playback.AppDatabase;
import com.ralronia.aegis.workers.CrashLogSyncer;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;
import vdo.flutter.bridge.VdoPlayerPlugin;
import work.WorkInputData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in's start installs the crash handler; SDK crashes reach crash_log and the upload. */
@RunWith(RobolectricTestRunner.class)
public class CrashCaptureTest {

    /**
     * Builds an exception whose only stack frame names the given class, which is all that tells
     * the SDK crash from the app crash.
     */
    private static RuntimeException crashAt(String className) {
        RuntimeException e = new RuntimeException("boom");
        e.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "Source.java", 12)});
        return e;
    }

    /**
     * Counts every crash_log row; the selected column is never read.
     */
    private static int rows(Context context) {
        try (Cursor cursor = AppDatabase.getInstance(context).helper.getReadableDatabase()
                .rawQuery("SELECT is_handled FROM crash_log", null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void sdkCrashIsLoggedPassedOnAndUploadedClearedOnlyOn200() throws Exception {
        // Clearing the singleton makes the database open fresh for this run.
        AppDatabase.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before attach, so the CrashHandler wraps this recorder as the handler it
        // passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        LocalServer server = LocalServer.start();
        try {
            new VdoPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, new BinaryMessenger()));
            // Attaching must have queued unique work under the name CrashLogSyncer.
            assertTrue(e5.f0_2.n(context).uniqueWork.containsKey("CrashLogSyncer"));
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

            RuntimeException sdkCrash = crashAt("com.ralronia.aegis.player.Player");
            handler.uncaughtException(Thread.currentThread(), sdkCrash);
            RuntimeException appCrash = crashAt("com.example.app.Main");
            handler.uncaughtException(Thread.currentThread(), appCrash);
            // Both crashes, the app's included, reach the earlier handler, in order.
            assertEquals(List.of(sdkCrash, appCrash), passedOn);
            // Only the crash from the player package was stored.
            assertEquals(1, rows(context));

            server.postStatus = 500;
            new CrashLogSyncer(context, new WorkerParameters(new WorkInputData(new HashMap<>()))).doWork();
            // A 500 reply leaves the row in place for the next run.
            assertEquals(1, rows(context));

            server.postStatus = 200;
            new CrashLogSyncer(context, new WorkerParameters(new WorkInputData(new HashMap<>()))).doWork();
            assertEquals(0, rows(context));
            // Index 1 is the second post, the one answered with 200; index 0 was the failed
            // attempt.
            String[] post = server.posts.get(1);
            assertEquals("https://stats.example/api/crash/log", post[0]);
            JSONArray sent = new JSONArray(post[1]);
            assertEquals(1, sent.length());
            assertTrue(sent.getJSONObject(0).getString("stack_trace").contains("com.ralronia.aegis.player.Player.run"));
            // The stored crash was sent as unhandled.
            assertEquals(false, sent.getJSONObject(0).getBoolean("is_handled"));
        } finally {
            // Restoring the original handler and stopping the server keep later tests from
            // inheriting either.
            Thread.setDefaultUncaughtExceptionHandler(original);
            server.stop();
        }
    }
}
