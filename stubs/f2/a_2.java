package f2;

import android.database.Cursor;

import java.io.Closeable;

/** Stand-in for media3's DownloadCursor over the index's rows: u is the row cursor, a() moves to the next row. */
public final class a_2 implements Closeable {
    public final Cursor u;

    public a_2(Cursor cursor) {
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
