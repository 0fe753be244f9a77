package app.playback2;

/** Stand-in for WorkManager's timeout task: the launcher whose work it stops. */
public final class TokenTask {

    public final Object target;

    public TokenTask(Object target) {
        this.target = target;
    }
}
