/*
 * Reads every stored crash from crash_log and wraps each in a JSON object with device, build and
 * install details. All of them are posted together as one JSON array. Values shared by all records
 * are computed once before the loop: device ID, package name, upload time and toolkit info. The
 * device, ABI, debug and vendor fields are recomputed per record. A record's id is remembered only
 * once its JSON is complete, and after HTTP 200 from uploadCrashLogs exactly those ids are
 * deleted.
 */
package com.ralronia.aegis.workers;

import ab.DeviceInfo;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.playback.AppDatabase;

import d5.WorkResult;

import j3.DataRateFormatter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.CrashRecord;

import app.multi.TransactionToken;

public class CrashLogSyncer extends Worker {



    public CrashLogSyncer(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final WorkResult doWork() {
        Context context = this.mAppContext;
        AppDatabase db = AppDatabase.getInstance(context);
        // id is fetched so that only the uploaded rows are deleted later.
        String[] columns = {"id", "stacktrace", "timestamp", "crash_data", "is_handled", "sdk_version"};
        SQLiteDatabase database = db.helper.getReadableDatabase();
        Cursor cursor = database.query("crash_log",
                columns,
                null,
                null,
                null,
                null,
                null);
        List<CrashRecord> crashRecords = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String stackTrace = cursor.getString(cursor.getColumnIndexOrThrow("stacktrace"));
                String timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
                String crashData = cursor.getString(cursor.getColumnIndexOrThrow("crash_data"));
                int isHandled = cursor.getInt(cursor.getColumnIndexOrThrow("is_handled"));
                String sdkVersion = cursor.getString(cursor.getColumnIndexOrThrow("sdk_version"));

                CrashRecord entry = new CrashRecord();
                entry.stackTrace = stackTrace;
                entry.timestamp = timestamp;
                entry.crashData = crashData;
                // Only the stored value 1 becomes true; 0 or any other integer is reported as
                // unhandled.
                entry.isHandled = isHandled == 1;
                entry.sdkVersion = sdkVersion;
                entry.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));

                crashRecords.add(entry);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String packageName = context.getPackageName();

        JSONArray jDataArray = new JSONArray();
        String sdkVersion, stackTrace, crashTime, crashData, uploadTime;
        JSONObject toolkit = null;

        TimeZone utc = TimeZone.getTimeZone("UTC");
        // The literal Z in the pattern is correct only because the formatter's zone is set to UTC
        // next; this single upload time is shared by every record in the batch.
        SimpleDateFormat df =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        df.setTimeZone(utc);
        uploadTime = df.format(new Date());

        try {
            // A JSONException leaves toolkit null. The toolkit key is then left out of every
            // record rather than failing the batch.
            toolkit = DataRateFormatter.getToolkitInfo();
        }
        catch (JSONException e) {
            Log.e("com.ralronia.aegis.workers.CrashLogSyncer", Log.getStackTraceString(e));
        }

        List<Long> sentIds = new ArrayList<>();
        for (CrashRecord r : crashRecords) {
            JSONObject jData;
            try {
                jData = new JSONObject();
                jData.put("device_id", deviceId);
                jData.put("package_name", packageName);
                sdkVersion = r.sdkVersion;
                jData.put("sdk_version", sdkVersion);
                jData.put("dev", DeviceInfo.device);
                jData.put("man", DeviceInfo.manufacturer);
                jData.put("model", DeviceInfo.model);
                jData.put("brand", DeviceInfo.brand);
                jData.put("prod", DeviceInfo.product);
                UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                boolean isTv = (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
                jData.put("type", isTv ? "television" : "mobile");
                String primaryCpuAbi = null;
                try {
                    // From SDK 22 the first entry of SUPPORTED_ABIS is used, and below it the
                    // older CPU_ABI field. Any exception here, such as an empty array, leaves
                    // null.
                    primaryCpuAbi = Build.VERSION.SDK_INT > 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
                }
                catch (Exception e) { }
                // A null value becomes the marker string NULLSTR; others are cut to at most 20
                // characters. For example, "arm64-v8a" (9 characters) passes unchanged, while a
                // 25-character name keeps its first 20.
                primaryCpuAbi = primaryCpuAbi == null ? "NULLSTR" : primaryCpuAbi.substring(0, Math.min(primaryCpuAbi.length(), 20));
                jData.put("primary_abi", primaryCpuAbi);
                String secondaryCpuAbi = null;
                try {
                    // On a device listing a single ABI there is no index 1, so the
                    // ArrayIndexOutOfBoundsException is swallowed and the field becomes NULLSTR
                    // below.
                    secondaryCpuAbi = Build.VERSION.SDK_INT > 21 ? Build.SUPPORTED_ABIS[1] : Build.CPU_ABI2;
                }
                catch (Exception e) { }
                secondaryCpuAbi = secondaryCpuAbi == null ? "NULLSTR" : secondaryCpuAbi.substring(0, Math.min(secondaryCpuAbi.length(), 20));
                jData.put("secondary_abi", secondaryCpuAbi);
                // Defaults to true when the app's BuildConfig cannot be read
                boolean debug = true;
                try {
                    // The app's BuildConfig is looked up by package name through reflection. A
                    // missing class, a missing DEBUG field, or a non-boolean value that fails the
                    // cast all land in the empty catch.
                    Class<?> buildConfigClass = Class.forName(context.getPackageName() + ".BuildConfig");
                    Field field = buildConfigClass.getField("DEBUG");
                    Object debugObj = field.get(null);
                    debug = (boolean)debugObj;
                }
                catch (Exception e) { }
                jData.put("is_debug", debug);
                // is_signed is true exactly when the app's FLAG_DEBUGGABLE bit is clear; it reads
                // the installed flag, independent of the BuildConfig value above.
                jData.put("is_signed", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0 ? true : false);
                String vendor = "NA";
                try {
                    String thisPackage = context.getPackageName();
                    String installer = context.getPackageManager().getInstallerPackageName(thisPackage);
                    // The installer name is passed to DeviceInfo.vendorOf as returned, null
                    // included; any exception along the way keeps "NA".
                    vendor = DeviceInfo.vendorOf(installer);
                }
                catch (Exception e) { }
                jData.put("vendor", vendor);
                jData.put("api_level", Build.VERSION.SDK_INT);

                stackTrace = r.stackTrace;
                crashTime = r.timestamp;
                crashData = r.crashData;

                jData.put("stack_trace", stackTrace);
                jData.put("crash_time", crashTime);
                jData.put("crash_data", crashData);

                jData.put("upload_time", uploadTime);
                jData.put("is_handled", r.isHandled);
                // The token is read when this worker runs, so a crash stored in an earlier process
                // is sent with the value current now.
                jData.put("sdkSessionId", TransactionToken.getInstance().token);
                if (toolkit != null) {
                    jData.put("toolkit", toolkit);
                }

                jDataArray.put(jData);
                // The id is added only after every put succeeded, so a record whose JSON fails is
                // neither sent nor deleted and stays in the table for the next run.
                sentIds.add(r.id);
            } catch (JSONException e) {
                Log.e("com.ralronia.aegis.workers.CrashLogSyncer", e.getLocalizedMessage());
            }
        }

        // The array is empty when the table was empty or every record failed to serialize; no
        // request is made then.
        if (jDataArray.length() == 0) {
            return WorkResult.success();
        }

        try {
            boolean uploaded = uploadCrashLogs(jDataArray);
            if (uploaded) {
                // The rows sent are deleted only after HTTP 200; other codes and an IOException keep
                // them for the next run, and rows added meanwhile wait for it too.
                for (Long id : sentIds) {
                    // Deleting by the remembered ids, rather than clearing the table, also keeps
                    // rows whose JSON failed above.
                    db.helper.getReadableDatabase().execSQL("delete from crash_log where id = ?", new Object[]{id});
                }
            }
        }
        catch (IOException e) {
            Log.e("com.ralronia.aegis.workers.CrashLogSyncer", e.getLocalizedMessage());
        }
        return WorkResult.success();
    }

    /**
     * Sends the whole array in one POST with a UTF-8 JSON body. Only HTTP 200 returns true; any
     * other status is logged and returns false, and I/O errors propagate to doWork. On 200 the
     * response is read line by line, joined without newlines and logged.
     */
    public static boolean uploadCrashLogs(JSONArray data) throws IOException {
        URL url = new URL("https://stats.example/api/crash/log");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");

        OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
        os.write(data.toString());
        os.flush();
        os.close();

        conn.connect();

        int http_resp_code = conn.getResponseCode();
        if (http_resp_code == HttpURLConnection.HTTP_OK) {
            InputStream in = conn.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();

            String s;
            while((s = reader.readLine()) != null) {
                builder.append(s);
            }

            reader.close();

            String response = builder.toString();
            Log.i("com.ralronia.aegis.workers.CrashLogSyncer", "response: " + response);
            return true;
        }
        else {
            Log.e("com.ralronia.aegis.workers.CrashLogSyncer", "error response code = " + http_resp_code);
            return false;
        }
    }
}
