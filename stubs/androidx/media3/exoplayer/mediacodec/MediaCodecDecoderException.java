package androidx.media3.exoplayer.mediacodec;

/** Stand-in for media3's MediaCodecDecoderException (no decoder runs here, so the player never throws it). */
public final class MediaCodecDecoderException extends Exception {
    public MediaCodecDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
