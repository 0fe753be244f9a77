/*
 * Wraps a load callback so the loading thread pool is shut down once loading finishes, whether it
 * succeeds or fails. The wrapped callback is told first.
 */
package app.emoji;

import common.EmojiMetadata;
import common.LoadCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends LoadCallback {
    public final LoadCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(LoadCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ThreadPoolExecutor executor = this.executor;

        try {
            this.delegate.onFailure(throwable);
        } finally {
            // Being in a finally block, the shutdown happens even when the wrapped callback
            // throws; onSuccess follows the same order.
            executor.shutdown();
        }

    }

    @Override
    public final void onSuccess(EmojiMetadata result) {
        ThreadPoolExecutor executor = this.executor;

        try {
            this.delegate.onSuccess(result);
        } finally {
            executor.shutdown();
        }

    }
}
