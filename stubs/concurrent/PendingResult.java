package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's ListenableFuture of a controller that is being built. */
public interface PendingResult extends ListenableFuture<Object> {
}
