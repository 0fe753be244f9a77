package util;

import com.google.common.base.Function;

import java.util.concurrent.ExecutionException;

import app.concurrent.AsyncResult;
import app.concurrent.ResultFuture;
import com.google.common.util.concurrent.MoreExecutors;

/** Stand-in for Guava's Futures.transform on the direct executor. */
public final class FutureUtil {
    private FutureUtil() {
    }

    public static AsyncResult transform(AsyncResult source, Function<Object, Object> function) {
        ResultFuture result = new ResultFuture();
        source.addListener(() -> {
            try {
                result.set(function.apply(source.get()));
            } catch (ExecutionException e) {
                result.fail(e.getCause());
            } catch (Throwable e) {
                // A cancelled source ends up here and is passed to fail, while Guava would cancel
                // the result.
                result.fail(e);
            }
        }, MoreExecutors.directExecutor());
        return result;
    }
}
