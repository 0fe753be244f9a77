package android.support.v4.media.session;

/** Stand-in for media-compat's controller implementation: a is the session's current playback state. */
public class j_2 {
    public final y_2 session;

    public j_2(y_2 session) {
        this.session = session;
    }

    public PlaybackStateCompat a() {
        return session.state;
    }
}
