package app.persistence;

import android.database.sqlite.SQLiteDatabase;

import eventstore.LocalEventStore;
import eventstore.StoreFunction;

/** Stand-in for the transport event store's clearing step (kind 0): every stored event goes. */
public final class ClearTask implements StoreFunction {
    public final LocalEventStore store;
    public final int kind;

    public ClearTask(LocalEventStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object call(Object input) {
        ((SQLiteDatabase) input).delete("events", null, null);
        return null;
    }
}
