/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package app.multi;

/** An analytics session cannot be made from what the media gives. */
public final class SpecException extends Exception {

    public SpecException(String message) {
        super(message);
    }
}
