/*
 * Gathers per-method call counts from the usage_log table and posts them as one JSON document to a
 * usage endpoint. After a successful post it subtracts the sent counts from the table. doWork
 * reads every row into ApiUsageRecord objects and folds them into an "fns" object keyed
 * "class.method". It then adds device and app fields and hands the result to uploadUsageLog. The
 * table changes only when uploadUsageLog returns true, and every normal exit returns success.
 */
package com.ralronia.aegis.workers;

import android.app.UiModeManager;
import android.content.Context;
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

import app.compat.CharArrayHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ab.DeviceInfo;

import qa.ApiUsageRecord;

public class ApiUsageDataSyncer extends Worker {

    public ApiUsageDataSyncer(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final WorkResult doWork() {
        Context context = this.mAppContext;
        AppDatabase db = AppDatabase.getInstance(context);
        // Only these three columns are read; the hash column used later to match rows is not
        // fetched but recomputed from the names.
        String[] columns = {"method_name", "class_name", "count"};
        SQLiteDatabase database = db.helper.getReadableDatabase();
        Cursor cursor = database.query("usage_log",
                columns,
                null,
                null,
                null,
                null,
                null);
        List<ApiUsageRecord> usageRecords = new ArrayList<>();
        try {
            // The cursor is drained fully into memory and closed in the finally block before any
            // JSON or network work, so no cursor stays open during the upload.
            while (cursor.moveToNext()) {
                int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                String methodName = cursor.getString(cursor.getColumnIndexOrThrow("method_name"));
                String className = cursor.getString(cursor.getColumnIndexOrThrow("class_name"));
                ApiUsageRecord entry = new ApiUsageRecord();
                entry.className = className;
                entry.methodName = methodName;
                entry.count = count;
                usageRecords.add(entry);
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JSONObject jData = new JSONObject();
        JSONObject fn = new JSONObject();
        for (ApiUsageRecord r : usageRecords) {
            try {
                // Keys join class and method with a dot, e.g. className "Player" and methodName
                // "start" give "Player.start"; JSONObject.put replaces an earlier value for the
                // same key.
                fn.put(String.format("%s.%s", r.className, r.methodName), r.count);
            }
            catch (JSONException e) {
                Log.getStackTraceString(e);
                char[] chars = CharArrayHolder.chars;
            }
        }
        // With no rows the worker ends here, before reading the device ID or touching the network,
        // and the fn object built above is discarded.
        if (usageRecords.size() == 0) {
            return WorkResult.success();
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String packageName = context.getPackageName();
        try {
            jData.put("device_id", deviceId);
            jData.put("package_name", packageName);
            jData.put("sdk_version", "1.28.9");
            jData.put("os", "android");
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            // device_type takes two values: "television" when the current UI mode is TV, and
            // "mobile" for every other mode type.
            boolean isTv = (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
            jData.put("device_type", isTv ? "television" : "mobile");
            jData.put("api_level", Build.VERSION.SDK_INT);
            jData.put("fns", fn);
        }
        catch (JSONException e) {
            // A JSONException here is only logged; jData keeps the keys put before the failure and
            // is still uploaded below.
            Log.d("com.ralronia.aegis.workers.ApiUsageDataSyncer", Log.getStackTraceString(e));
        }
        try {
            boolean uploaded = uploadUsageLog(jData);
            if (uploaded) {
                // The counts sent are taken off only after HTTP 200; any other code or an
                // IOException keeps them for the next run. Calls logged meanwhile stay counted.
                for (ApiUsageRecord r : usageRecords) {
                    // Each row is matched on the hash column against the hashCode of methodName
                    // followed by className. Example: 5 calls read and sent, plus 2 logged during
                    // the upload, leaves count 7 - 5 = 2.
                    db.helper.getReadableDatabase().execSQL("update usage_log set count = count - ? where hash = ?",
                            new Object[]{r.count, (r.methodName + r.className).hashCode()});
                }
                // Rows brought to zero or below by the subtraction are removed, so a row unchanged
                // since the read disappears after a successful sync.
                db.helper.getReadableDatabase().execSQL("delete from usage_log where count <= 0");
            }
        }
        catch (IOException e) {
            Log.getStackTraceString(e);
            char[] chars = CharArrayHolder.chars;
        }
        return WorkResult.success();
    }

    /**
     * Posts the JSON as a UTF-8 body and returns true only for HTTP 200, so a 201 or 204 also
     * returns false. On 200 the response is read line by line, joined without line breaks and
     * logged. An IOException reaches doWork, which then leaves the table as it is.
     */
    public static boolean uploadUsageLog(JSONObject uploadData) throws IOException {
        URL url = new URL("https://stats.example/api/usage/log/");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");

        // Writing the body makes getOutputStream open the connection, so the later connect() has
        // no further effect.
        OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
        os.write(uploadData.toString());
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
            Log.i("com.ralronia.aegis.workers.ApiUsageDataSyncer", "response: " + response);
            return true;
        }
        else {
            Log.e("com.ralronia.aegis.workers.ApiUsageDataSyncer", "error response code = " + http_resp_code);
            return false;
        }
    }
}
