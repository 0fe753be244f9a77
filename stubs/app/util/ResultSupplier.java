package app.util;

/** Stand-in for the transport runtime's SynchronizationGuard.CriticalSection: work done under the store's guard. */
public interface ResultSupplier {
    Object compute();
}
