package d5;

import java.util.concurrent.TimeUnit;

/** Stand-in for WorkManager's PeriodicWorkRequest.Builder. */
public final class a0_2 extends d0_2 {
    public a0_2(Class workerClass, TimeUnit repeatUnit, TimeUnit flexUnit) {
        super(workerClass);
    }

    @Override
    public b0_2 a() {
        return new b0_2(workerClass, c, d);
    }
}
