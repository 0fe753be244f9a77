package work;

/** Stand-in for WorkManager's StartStopToken: the id of the work it started. */
public final class StartToken {

    public final String workId;

    public StartToken(String workId) {
        this.workId = workId;
    }
}
