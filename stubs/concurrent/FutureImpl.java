package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's ListenableFuture under the name the sources use for an awaited input. */
public interface FutureImpl extends ListenableFuture<Object> {
}
