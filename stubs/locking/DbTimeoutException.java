package locking;

/** Stand-in for the transport runtime's error when its database cannot be opened or locked in time. */
public class DbTimeoutException extends RuntimeException {
    public DbTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
