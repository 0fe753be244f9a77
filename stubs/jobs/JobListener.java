package jobs;

import common.TaskKey;

/** Stand-in for WorkManager's ExecutionListener: told when a work has run and whether to run it again. */
public interface JobListener {
    void onExecuted(TaskKey key, boolean reschedule);
}
