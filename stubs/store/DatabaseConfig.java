package store;

/** Stand-in for the transport runtime's event-store cleaner: events older than the maximum age are dropped. */
public class DatabaseConfig {
    public final DatabaseController store;
    public final long maxAgeMs;

    public DatabaseConfig(DatabaseController store, long maxAgeMs) {
        this.store = store;
        this.maxAgeMs = maxAgeMs;
    }

    public void cleanUp() {
        long now = ((time.Clock) store.clock).getTime();
        store.getDatabase().delete("events", "timestamp_ms < ?", new String[]{Long.toString(now - maxAgeMs)});
    }
}
