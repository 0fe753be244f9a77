package fonts;

import android.database.Cursor;
import android.net.Uri;

/** Stand-in for androidx core's renamed FontProvider.ContentQueryWrapper. */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
