package androidx.media3.exoplayer.offline;

import android.database.Cursor;

import java.io.Closeable;

/** Stand-in for media3's DownloadCursor over the index's rows: u is the row cursor, a() moves to the next row. */
public final class DownloadCursor implements Closeable {
    public final Cursor u;

    public DownloadCursor(Cursor cursor) {
        this.u = cursor;
    }

    public final boolean a() {
        return u.moveToNext();
    }

    @Override
    public final void close() {
        u.close();
    }
}
