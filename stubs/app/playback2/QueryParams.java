/*
 * Holds the offline flag only.
 */
package app.playback2;

/** Stand-in for media3-session's library parameters that go with a search or browse call. */
public final class QueryParams {
    public final boolean offline;

    public QueryParams(boolean offline) {
        this.offline = offline;
    }
}
