package store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import sync.DatabaseGuard;
import sync.LockException;

/** Stand-in for the transport runtime's SQLiteEventStore as its uploader sees it: the database, the clock and the lock timeout. */
public class DatabaseController implements DatabaseGuard {
    public final SQLiteOpenHelper helper;
    public final Object clock;
    public final Settings settings;

    public DatabaseController(SQLiteOpenHelper helper, time.Clock clock, Settings settings) {
        this.helper = helper;
        this.clock = clock;
        this.settings = settings;
    }

    /**
     * This opens the database at once. SQLiteEventStore's own accessor also retries a locked
     * database until the lock timeout.
     */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the work in an exclusive transaction, waiting for a locked database up to the lock timeout. */
    @Override
    public void runGuarded(Runnable work) {
        SQLiteDatabase database = getDatabase();
        long start = ((time.Clock) clock).getTime();
        while (true) {
            try {
                database.beginTransaction();
                break;
            } catch (SQLiteDatabaseLockedException e) {
                if (((time.Clock) clock).getTime() >= start + settings.lockTimeout) {
                    throw new LockException("Timed out while trying to acquire the lock.", e);
                }
                SystemClock.sleep(50L);
            }
        }
        try {
            work.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The store's settings: how long to wait for a locked database. */
    public static class Settings {
        public final long lockTimeout;

        public Settings(long lockTimeout) {
            this.lockTimeout = lockTimeout;
        }
    }
}
