package app.session;

import android.database.sqlite.SQLiteDatabase;

import eventstore.LocalEventStore;
import eventstore.StoreFunction;

/** Stand-in for the transport event store's clean-up step (kind 2): deletes the events stored before the cutoff, giving how many. */
public final class TransactionStep implements StoreFunction {
    public final LocalEventStore store;
    public final long cutoffMs;
    public final int kind;

    public TransactionStep(LocalEventStore store, long cutoffMs, int kind) {
        this.store = store;
        this.cutoffMs = cutoffMs;
        this.kind = kind;
    }

    @Override
    public Object call(Object input) {
        return ((SQLiteDatabase) input).delete("events", "timestamp_ms < ?", new String[] {String.valueOf(cutoffMs)});
    }
}
