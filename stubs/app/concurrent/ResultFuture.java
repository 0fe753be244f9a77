package app.concurrent;

import concurrent.EventChannel;

/** Stand-in for Guava's SettableFuture of a session result; VOID_RESULT is already done with no value. */
public class ResultFuture extends EventChannel implements AsyncResult {
    public static final ResultFuture VOID_RESULT = new ResultFuture();

    static {
        VOID_RESULT.set(null);
    }

    public boolean setException(Throwable error) {
        return fail(error);
    }
}
