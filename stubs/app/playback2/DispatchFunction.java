package app.playback2;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import controllers.ControllerRegistry;
import eventstore.LocalEventStore;
import eventstore.StoreFunction;

/**
 * Stand-in for the Play-services transport event store's cursor readers; kind 11 reads rows of
 * (log_source, reason, events_dropped_count) into the counts and builds the metrics from them.
 */
public final class DispatchFunction implements StoreFunction {
    public final LocalEventStore store;
    public final Map<String, Map<Integer, Long>> counts;
    public final ControllerRegistry builder;
    public final int kind;

    public DispatchFunction(LocalEventStore store, Map counts, ControllerRegistry builder, int kind) {
        this.store = store;
        this.counts = counts;
        this.builder = builder;
        this.kind = kind;
    }

    /**
     * The kind is ignored, so every instance reads the same rows. Counts for the same source and
     * reason add up: rows (s, 1, 2) and (s, 1, 3) give 5.
     */
    @Override
    public Object call(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            counts.computeIfAbsent(cursor.getString(0), source -> new HashMap<>()).merge(cursor.getInt(1), cursor.getLong(2), Long::sum);
        }
        return builder.build(counts);
    }
}
