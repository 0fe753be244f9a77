package work;

import futures.ResultFuture;

/** Stand-in for WorkManager's WorkerWrapper: the future of the worker's result. */
public final class WorkerRunner {

    public final ResultFuture resultFuture = new ResultFuture();
}
