package workers;

import com.google.common.util.concurrent.ListenableFuture;

import futures.ResultFuture;

/** Stand-in for WorkManager's future forwarder: its own future and the supplier of the next one. */
public final class WorkForwarder {

    /** Makes the future to forward to. */
    public interface Supplier {
        ListenableFuture<?> produce();
    }

    public final ResultFuture future = new ResultFuture();
    public final Supplier supplier;

    public WorkForwarder(Supplier supplier) {
        this.supplier = supplier;
    }
}
