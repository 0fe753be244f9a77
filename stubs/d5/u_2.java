package d5;

import androidx.work.OneTimeWorkRequest;

/** Stand-in for WorkManager's OneTimeWorkRequest.Builder. */
public final class u_2 extends d0_2 {
    public u_2(Class workerClass) {
        super(workerClass);
    }

    @Override
    public OneTimeWorkRequest a() {
        return new OneTimeWorkRequest(workerClass, c, d);
    }
}
