package s1;

import java.io.IOException;

import j1.w0_2;

/**
 * Stand-in for media3's ExoPlaybackException: D = type (0 source, 1 renderer, 2 unexpected); e, d and f
 * give the cause for each type and throw for another type.
 */
public final class s extends w0_2 {
    public final int D;

    private s(int type, Throwable cause, int errorCode) {
        // The message is only the cause's own, unlike media3, which starts it with the error type,
        // such as "Source error".
        super(cause.getMessage(), cause, errorCode);
        this.D = type;
    }

    public static s createForSource(IOException cause, int errorCode) {
        return new s(0, cause, errorCode);
    }

    public static s createForRenderer(Exception cause, int errorCode) {
        return new s(1, cause, errorCode);
    }

    public static s createForUnexpected(RuntimeException cause, int errorCode) {
        return new s(2, cause, errorCode);
    }

    public IOException e() {
        if (D != 0) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }

    public Exception d() {
        if (D != 1) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }

    public RuntimeException f() {
        if (D != 2) {
            throw new IllegalStateException();
        }
        return (RuntimeException) getCause();
    }
}
