package jobs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for WorkManager's Processor: the running works by spec id, and the listeners told when one ends. */
public final class JobScheduler {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    public final ArrayList<JobListener> listeners = new ArrayList<>();
    private final Map<String, Job> jobs = new HashMap<>();

    public Job getJob(String id) {
        return jobs.get(id);
    }

    public void removeJob(String id) {
        jobs.remove(id);
    }
}
