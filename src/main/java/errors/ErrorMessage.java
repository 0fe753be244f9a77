/*
 * Immutable pair of a licence-server error code and its localized text.
 */
package errors;

/** A localized message for one of the licence server's error codes. */
public final class ErrorMessage {
    public final int code;
    public final String text;

    public ErrorMessage(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
