/*
 * An immutable pair of session and media ids. Code that checks for no session can compare against
 * EMPTY.
 */
package playback;

/** The analytics session a player reports to and the media it plays; EMPTY while there is none. */
public final class SessionInfo {

    /**
     * Both ids of EMPTY are null; a new SessionInfo(null, null) has the same content but is a
     * different reference.
     */
    public static final SessionInfo EMPTY = new SessionInfo(null, null);

    public final String sessionId;
    public final String mediaId;

    public SessionInfo(String sessionId, String mediaId) {
        this.sessionId = sessionId;
        this.mediaId = mediaId;
    }
}
