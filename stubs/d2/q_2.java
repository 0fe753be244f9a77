package d2;

/** Stand-in for media3's MediaCodecDecoderException (no decoder runs here, so the player never throws it). */
public final class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
