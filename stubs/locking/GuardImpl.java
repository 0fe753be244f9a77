package locking;

/** Stand-in for the transport runtime's SynchronizationGuard: runs a critical section under one lock. */
public class GuardImpl {
    public void runCritical(Runnable section) {
        synchronized (this) {
            section.run();
        }
    }
}
