package j1;

/** Stand-in for media3's PlaybackException: a player failure with its error code. */
public class w0_2 extends Exception {
    public final int errorCode;

    public w0_2(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
