package sync;

/** Stand-in for the transport runtime's SynchronizationException: the critical section could not be entered. */
public class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
