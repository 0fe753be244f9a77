/*
 * A result code and its value.
 */
package app.playback2;

/** Stand-in for media3-session's LibraryResult: a result code (0 success) and its value. */
public final class LibraryResult {
    public final int resultCode;
    public final Object value;

    public LibraryResult(int resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }
}
