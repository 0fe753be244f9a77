package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for Guava's ListenableFuture of a session command's result. */
public interface AsyncResult extends ListenableFuture<Object> {
}
