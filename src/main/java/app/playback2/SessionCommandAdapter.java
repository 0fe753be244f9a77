/*
 * Applies a seek to a session's playback, choosing by target between seeking to an item index (0)
 * and seeking to a position (any other value).
 */
package app.playback2;

public final class SessionCommandAdapter
implements SessionOperation {
    public final SessionHolder owner;
    public final int target;
    public final long value;

    public SessionCommandAdapter(SessionHolder sessionHolder, long l, int n) {
        this.target = n;
        this.owner = sessionHolder;
        this.value = l;
    }

    @Override
    public final void applyToSession(ControllerInfo controllerInfo) {
        int n = this.target;
        long l = this.value;
        SessionHolder sessionHolder = this.owner;
        switch (n) {
            case 0: {
                // The long is narrowed to int, so only its low 32 bits reach seekToItem.
                sessionHolder.session.playback.seekToItem((int)l);
                return;
            }
            default: {
                sessionHolder.session.playback.seekToPosition(l);
                return;
            }
        }
    }
}
