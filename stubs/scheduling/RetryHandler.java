package scheduling;

import android.content.Context;

import java.util.ArrayList;

import events.QueueItem;
import store.DatabaseConfig;
import sync.DatabaseGuard;

/** Stand-in for the transport runtime's Uploader: its scheduler, store guard, cleaner and context; processing records the upload. */
public class RetryHandler {
    public final Context context;
    public final RetryScheduler scheduler;
    public final DatabaseGuard guard;
    public final DatabaseConfig config;
    public final ArrayList<Object[]> processed = new ArrayList<>();

    public RetryHandler(Context context, RetryScheduler scheduler, DatabaseGuard guard, DatabaseConfig config) {
        this.context = context;
        this.scheduler = scheduler;
        this.guard = guard;
        this.config = config;
    }

    public void process(QueueItem item, int attempt) {
        // This only records the call, unlike the runtime's Uploader, which sends the queued
        // events.
        processed.add(new Object[]{item, attempt});
    }
}
