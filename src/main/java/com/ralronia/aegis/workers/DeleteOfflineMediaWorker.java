/*
 * Deletes one offline media item named by the media_id input, but only when its deletion_entry row
 * allows it. doWork reads the first matching row. When canDelete is 1, it asks ListenerRegistry to
 * delete the media and then removes the deletion_entry rows for that id. A missing row or any
 * other canDelete value returns a WorkFailureResult and changes nothing.
 */
package com.ralronia.aegis.workers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.playback.AppDatabase;

import d5.WorkFailureResult;
import d5.WorkResult;

import app.compat.CharArrayHolder;

import app.download.ListenerRegistry;

public class DeleteOfflineMediaWorker extends Worker {

    public final String mediaId;

    public DeleteOfflineMediaWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // Read once at construction from the worker's input data; it is the only input key this
        // worker uses.
        mediaId = workerParameters.mInputData.getString("media_id");
    }

    @Override
    public final WorkResult doWork() {
        Context context = this.mAppContext;
        AppDatabase db = AppDatabase.getInstance(context);
        ListenerRegistry registry = ListenerRegistry.getInstance(context);

        SQLiteDatabase database = db.helper.getReadableDatabase();
        String[] columns = {"mediaId", "canDelete"};
        String selection = "mediaId = ?";
        String[] selectionArgs = { mediaId };

        Cursor cursor = database.query("deletion_entry",
                columns,
                selection,
                selectionArgs,
                null,
                null,
                null);
        boolean success = false;
        try {
            // Only the first matching row is checked; other rows with the same mediaId are ignored
            // here but removed by the delete below.
            if (cursor.moveToFirst()) {
                int canDelete = cursor.getInt(cursor.getColumnIndexOrThrow("canDelete"));
                if (canDelete == 1) {
                    success = true;
                }
            }
            else {
                char[] chars = CharArrayHolder.chars;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (success) {
            // The media is deleted before its entry row, so if deleteMedia throws, the entry stays
            // and a later run can try again.
            registry.deleteMedia(mediaId);
            db.delete("deletion_entry", selection, selectionArgs);
            return WorkResult.success();
        }
        else {
            return new WorkFailureResult();
        }
    }
}
