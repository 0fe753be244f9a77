package eventstore;

import android.database.Cursor;

import encoding.PayloadEncoding;

/** Stand-in for the Play-services transport SQLite event store: runs a function over a cursor and closes it. */
public final class LocalEventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");

    public static Object readCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.call(cursor);
        } finally {
            cursor.close();
        }
    }
}
