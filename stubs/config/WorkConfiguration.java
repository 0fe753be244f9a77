package config;

/** Stand-in for WorkManager's Configuration: how many specs the schedulers take at once. */
public final class WorkConfiguration {
    public final int maxSchedulerLimit;

    public WorkConfiguration(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}
