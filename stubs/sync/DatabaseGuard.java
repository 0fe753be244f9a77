package sync;

/** Stand-in for the transport runtime's SynchronizationGuard: runs work in a critical section. */
public interface DatabaseGuard {
    void runGuarded(Runnable work);
}
