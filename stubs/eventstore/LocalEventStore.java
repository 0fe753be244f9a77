package eventstore;

import android.database.Cursor;

import encoding.PayloadEncoding;

/** Stand-in for the Play-services transport SQLite event store: runs a function over a cursor and closes it. */
public final class LocalEventStore implements app.persistence.EventCleaner, app.persistence.MetricsSource {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");

    public static Object readCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.call(cursor);
        } finally {
            cursor.close();
        }
    }

    public android.database.sqlite.SQLiteOpenHelper database;
    public app.time.TimeSource clock;
    public Config config;

    public LocalEventStore() {
    }

    public LocalEventStore(android.database.sqlite.SQLiteOpenHelper database, app.time.TimeSource clock, Config config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    /** Runs the function on the writable database in one transaction, committed when it returns. */
    public Object inTransaction(StoreFunction function) {
        android.database.sqlite.SQLiteDatabase db = database.getWritableDatabase();
        // The transaction is begun once with no retry while the database is locked, unlike the
        // transport runtime's store, which retries until a timeout.
        db.beginTransaction();
        try {
            Object result = function.call(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The store's settings: how old an event may grow before clean-up deletes it. */
    public static final class Config {
        public final long cleanUpAgeMs;

        public Config(long cleanUpAgeMs) {
            this.cleanUpAgeMs = cleanUpAgeMs;
        }
    }

    public Object inTransaction(tasks.Mapper function) {
        return inTransaction((StoreFunction) function::apply);
    }
}
