/*
 * One-method interface, so a lambda or method reference can implement it.
 */
package app.multi;

/** Told the analytics session id the server gave, or null when none was obtained. */
public interface SessionIdCallback {
    void onSessionId(String sessid);
}
