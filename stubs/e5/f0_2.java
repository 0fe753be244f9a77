package e5;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import d5.WorkResult;
import androidx.work.PeriodicWorkRequest;
import androidx.work.OneTimeWorkRequest;
/**
 * Stand-in for WorkManager: enqueueing runs the worker at once on the caller's thread, with the
 * request's input data, and keeps each run's request and result. Unique periodic work under a
 * name that already ran is kept and not run again.
 */
public final class f0_2 {
    private static f0_2 instance;

    public final Context context;
    public final Map<String, OneTimeWorkRequest> uniqueWork = new LinkedHashMap<>();
    public final List<OneTimeWorkRequest> ran = new ArrayList<>();
    public final List<WorkResult> results = new ArrayList<>();

    private f0_2(Context context) {
        this.context = context;
    }

    public static synchronized f0_2 n(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new f0_2(context.getApplicationContext());
        }
        return instance;
    }

    /** enqueueUniquePeriodicWork with the KEEP policy. */
    public void k(String uniqueName, PeriodicWorkRequest request) {
        if (uniqueWork.containsKey(uniqueName)) {
            return;
        }
        uniqueWork.put(uniqueName, request);
        // A periodic request runs once here, not again after each interval as in WorkManager.
        run(request);
    }

    /** enqueue */
    public void j(List<? extends OneTimeWorkRequest> requests) {
        for (OneTimeWorkRequest request : requests) {
            run(request);
        }
    }

    private void run(OneTimeWorkRequest request) {
        WorkResult result;
        try {
            // Constraints and the initial delay are ignored, unlike WorkManager, which waits for
            // both before running the worker.
            Worker worker = (Worker) request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.spec.e));
            result = worker.doWork();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ran.add(request);
        results.add(result);
    }
}
