/*
 * Checked exception whose message is always the same fixed text.
 */
package app.drm;

/** A licence request that a blocked fetcher refused to send. */
public final class RequestBlockedException extends Exception {
    public RequestBlockedException() {
        super("License request blocked");
    }
}
