package scheduling;

import java.util.ArrayList;

import events.QueueItem;

/** Stand-in for the transport runtime's JobInfoScheduler: the uploads scheduled, with their attempt numbers. */
public class RetryTracker implements RetryScheduler {
    public final ArrayList<Object[]> scheduled = new ArrayList<>();

    public void schedule(QueueItem item, int attempt, boolean force) {
        // This only records the call and hands no job to JobScheduler.
        scheduled.add(new Object[]{item, attempt, force});
    }
}
