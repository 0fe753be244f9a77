package app.transport;

import android.media.MediaCodec;

/** Stand-in for media3's codec error check: a codec exception that the codec calls transient. */
public final class IllegalStateChecks {
    private IllegalStateChecks() {
    }

    public static boolean isTransient(IllegalStateException e) {
        return e instanceof MediaCodec.CodecException && ((MediaCodec.CodecException) e).isTransient();
    }
}
