/*
 * Checks the usage pipeline end to end: UsageLogger counts SDK calls in the app database, and
 * ApiUsageDataSyncer posts the counts to the local server and clears them only after a 200 answer.
 * The helpers sdkMethod and apiEntry give each call a two-level stack inside this package. The
 * singletons are reset first so the test starts from an empty database.
 */
package co.ivyonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.work.WorkerParameters;

import app.playback.AppDatabase;
import app.usage.UsageLogger;
import com.ralronia.aegis.workers.ApiUsageDataSyncer;
import localserver.LocalServer;
import work.WorkInputData;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lives in the app's package: usage is logged only for SDK calls made from the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class UsageUploadTest {

    private static void sdkMethod(UsageLogger logger) {
        logger.logUsage();
    }

    /**
     * The count is recorded under this method's qualified name, as the final assertion shows.
     */
    private static void apiEntry(UsageLogger logger) {
        sdkMethod(logger);
    }

    /**
     * Returns the count column of the first usage_log row, or 0 when the table is empty.
     */
    private static int rows(Context context) {
        try (Cursor cursor = AppDatabase.getInstance(context).helper.getReadableDatabase()
                .rawQuery("SELECT count FROM usage_log", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Test
    public void usageIsCountedThenUploadedAndClearedOnlyOn200() throws Exception {
        AppDatabase.instance = null;
        UsageLogger.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        LocalServer server = LocalServer.start();
        try {
            UsageLogger logger = UsageLogger.getInstance2(context);
            // Getting the logger registers unique work named ApiUsageDataSyncer.
            assertTrue(e5.f0_2.n(context).uniqueWork.containsKey("ApiUsageDataSyncer"));
            // A call made directly from the test method is expected to log nothing.
            logger.logUsage();
            assertEquals(0, rows(context));
            apiEntry(logger);
            apiEntry(logger);
            assertEquals(2, rows(context));

            // A 500 answer must leave both counts in place for a later upload.
            server.postStatus = 500;
            new ApiUsageDataSyncer(context, new WorkerParameters(new WorkInputData(new HashMap<>()))).doWork();
            assertEquals(2, rows(context));

            server.postStatus = 200;
            new ApiUsageDataSyncer(context, new WorkerParameters(new WorkInputData(new HashMap<>()))).doWork();
            assertEquals(0, rows(context));
            // Index 1 is the successful post; index 0 went out during the 500 attempt.
            String[] post = server.posts.get(1);
            assertEquals("https://stats.example/api/usage/log/", post[0]);
            assertEquals(2, new JSONObject(post[1]).getJSONObject("fns").getInt(UsageUploadTest.class.getName() + ".apiEntry"));
        } finally {
            server.stop();
        }
    }
}
