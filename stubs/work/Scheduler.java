package work;

import java.util.List;

import core.WorkSpecRef;

/** Stand-in for WorkManager's Scheduler: takes work specs to run and cancels them by id. */
public interface Scheduler {
    void schedule(List<WorkSpecRef> specs);

    void cancel(String workSpecId);
}
