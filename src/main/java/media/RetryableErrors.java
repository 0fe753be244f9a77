/*
 * Lists the error codes after which the player replays once on its own.
 */
package media;

/**
 * Error codes after which the player replays once by itself: failures of the network or of the
 * decoder that a second attempt can get past.
 */
public final class RetryableErrors {

    public static final Integer[] CODES = {5110, 5113, 5114, 5130, 5133, 6120, 6122};

    private RetryableErrors() {
    }
}
