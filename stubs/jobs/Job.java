package jobs;

/** Stand-in for WorkManager's running work wrapper: the id of the work spec it runs. */
public final class Job {
    public final String spec;

    public Job(String spec) {
        this.spec = spec;
    }
}
