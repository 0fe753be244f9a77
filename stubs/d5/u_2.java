package d5;

/** Stand-in for WorkManager's OneTimeWorkRequest.Builder. */
public final class u_2 extends d0_2 {
    public u_2(Class workerClass) {
        super(workerClass);
    }

    @Override
    public v_2 a() {
        return new v_2(workerClass, c, d);
    }
}
