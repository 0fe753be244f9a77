package outcome;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in for androidx core's renamed FontProvider.ContentQueryWrapper. */
public interface ResultProvider {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
