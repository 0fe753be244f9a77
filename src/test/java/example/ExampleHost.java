/*
 * Drives the plug-in the way the Flutter host would, following a JSON script. It serves the
 * script's files on a LocalServer, attaches VdoPlayerPlugin to a BinaryMessenger, creates any
 * embedded player views in fresh activities, then sends each scripted method call and prints its
 * reply. Afterwards it dumps what the calls left behind: messages sent to Dart, server requests
 * and posts, work runs with their results, the preload cache, two preference files and every app
 * database table. Nothing is asserted; the printed report is the outcome.
 */
package example;

import co.ivyonline.app.MainActivity;
import vdo.flutter.bridge.VdoPlayerViewFactory;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.playback.AppDatabase;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;
import vdo.flutter.bridge.VdoPlayerPlugin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Plays the Flutter host: attaches the plug-in, serves the files of the input on the loopback server,
 * sends the input's method calls and prints the replies and their effects. Run it with
 * mvn -q test -Dtest=ExampleHost -Dexample.input=example/precache-and-settings.json
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        // The path is relative, so it resolves against the directory the tests run in.
        String input = System.getProperty("example.input", "example/precache-and-settings.json");
        JSONObject script = new JSONObject(new String(Files.readAllBytes(Paths.get(input)), StandardCharsets.UTF_8));
        LocalServer server = LocalServer.start();
        // files maps each URL to its body. Non-string bodies are served as their JSON text.
        JSONObject files = script.optJSONObject("files");
        // A missing files object yields an empty iterator, so the loop runs zero times without a
        // separate branch.
        for (Iterator<String> urls = files == null ? new ArrayList<String>().iterator() : files.keys(); urls.hasNext(); ) {
            String url = urls.next();
            server.file(url, files.get(url).toString());
        }
        Context context = RuntimeEnvironment.getApplication();
        // The messenger keeps the handlers registered on it and what is sent to Dart; both are
        // printed below.
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
        new VdoPlayerPlugin().onAttachedToEngine(binding);
        System.out.println("plug-in attached; channels: " + messenger.handlers.keySet());
        // Embedded player views, as the host makes them in its activity; each answers on its own channel.
        JSONArray views = script.optJSONArray("views");
        for (int i = 0; views != null && i < views.length(); i++) {
            // Each view gets its own activity, set up through its lifecycle. Its content is the
            // view the registered VIEW_TYPE factory makes from the script's id and params.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            JSONObject view = views.getJSONObject(i);
            activity.setContentView(binding.getPlatformViewRegistry().factories.get(VdoPlayerViewFactory.VIEW_TYPE)
                    .create(activity, view.getInt("id"), toJava(view.opt("params"))).getView());
            // Ten rounds of 100 ms let the view's background work finish before the next view or
            // call.
            settle(10);
            System.out.println("view " + view.getInt("id") + " created");
        }

        JSONArray calls = script.getJSONArray("calls");
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            // Arguments become plain maps, lists and null before being handed to the channel.
            Object arguments = toJava(call.opt("arguments"));
            BinaryMessenger.Reply reply = messenger.invoke(call.getString("channel"), call.getString("method"), arguments);
            // waitMs is turned into 100 ms settle rounds: the default 1000 gives 10 rounds, 250
            // gives 2, and anything under 100 gives none.
            settle(call.optInt("waitMs", 1000) / 100);
            System.out.println("\n> " + call.getString("method") + " " + arguments);
            // An unanswered call prints (none); otherwise a not-implemented reply is told apart
            // from a value.
            System.out.println("  reply: " + (!reply.answered ? "(none)" : reply.notImplemented ? "not implemented" : reply.value));
        }
        for (Object[] sent : messenger.sentToDart) {
            System.out.println("  to Dart on " + sent[0] + ": " + sent[1] + " " + sent[2]);
        }
        System.out.println("\nserver requests: " + server.requests);
        System.out.println("server posts: " + server.posts.size());
        e5.f0_2 work = e5.f0_2.n(context);
        // ran and results are read at the same index, so each run is printed with its own result.
        for (int i = 0; i < work.ran.size(); i++) {
            System.out.println("work ran: " + work.ran.get(i).workerClass.getSimpleName() + " -> "
                    + work.results.get(i).getClass().getSimpleName());
        }
        // listFiles returns null when the folder does not exist, which is printed as 0 files.
        java.io.File[] cached = new java.io.File(context.getCacheDir(), "preload_cache").listFiles();
        System.out.println("preload cache: " + (cached == null ? 0 : cached.length) + " files");
        for (String prefs : new String[]{"com_ralronia_aegis_setting", "com.ralronia.flutter.sharedprefs"}) {
            System.out.println("prefs " + prefs + ": " + context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getAll());
        }
        SQLiteDatabase db = AppDatabase.getInstance(context).helper.getReadableDatabase();
        // Lists only the app's own tables, leaving out SQLite's internal ones and Android's
        // metadata table.
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null)) {
            while (tables.moveToNext()) {
                printTable(db, tables.getString(0));
            }
        }
        server.stop();
    }

    /**
     * Prints each row as column=value pairs. Blob columns show as <blob>, and text longer than 80
     * characters is cut to its first 80 plus "...": a 100-character value prints 80 and the dots.
     */
    private static void printTable(SQLiteDatabase db, String table) {
        try (Cursor rows = db.query(table, null, null, null, null, null, null)) {
            System.out.println("table " + table + ": " + rows.getCount() + " rows");
            while (rows.moveToNext()) {
                StringBuilder row = new StringBuilder("  ");
                for (int c = 0; c < rows.getColumnCount(); c++) {
                    String value = rows.getType(c) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : rows.getString(c);
                    row.append(rows.getColumnName(c)).append('=')
                            .append(value != null && value.length() > 80 ? value.substring(0, 80) + "..." : value).append(' ');
                }
                System.out.println(row);
            }
        }
    }

    /** Lets background fetches finish and runs what they posted to the main thread. */
    private static void settle(int rounds) throws InterruptedException {
        // Idling runs what is already posted, and the real sleep gives background threads time to
        // post more for the next round. The total wait is rounds × 100 ms.
        for (int i = 0; i < rounds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /**
     * Recursively converts org.json values: objects become HashMaps (key order is not kept),
     * arrays become ArrayLists and JSONObject.NULL becomes null. Strings, numbers and booleans
     * pass through unchanged.
     */
    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
