package d5;

import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/** Stand-in for WorkManager's PeriodicWorkRequest.Builder. */
public final class a0_2 extends d0_2 {
    /**
     * Both units are ignored and no repeat interval is set, unlike WorkManager's builder.
     */
    public a0_2(Class workerClass, TimeUnit repeatUnit, TimeUnit flexUnit) {
        super(workerClass);
    }

    @Override
    public PeriodicWorkRequest a() {
        return new PeriodicWorkRequest(workerClass, c, d);
    }
}
