package work;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.WorkDatabase;
import config.WorkConfiguration;
import core.WorkSpecRef;

/** Stand-in for WorkManager's Schedulers: hands the database's pending specs, up to the limit, to every scheduler. */
public final class Schedulers {
    public static final String TAG = "Schedulers";

    private Schedulers() {
    }

    public static void schedule(WorkConfiguration configuration, WorkDatabase database, List schedulers) {
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        List<WorkSpecRef> specs;
        synchronized (database.pendingSpecs) {
            int limit = Math.min(configuration.maxSchedulerLimit, database.pendingSpecs.size());
            // Handed-over specs stay in pendingSpecs here, while WorkManager marks them scheduled
            // first.
            specs = new ArrayList<>(database.pendingSpecs.subList(0, limit));
        }
        for (Object scheduler : schedulers) {
            ((Scheduler) scheduler).schedule(specs);
        }
    }
}
