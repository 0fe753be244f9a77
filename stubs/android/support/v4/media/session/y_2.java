package android.support.v4.media.session;

import android.media.session.MediaSession;

/** Stand-in for media-compat's session implementation on the framework session: i sets the playback state. */
public class y_2 {
    public final MediaSession session;
    public PlaybackStateCompat state;

    public y_2(MediaSession session) {
        this.session = session;
    }

    public void i(PlaybackStateCompat state) {
        this.state = state;
        session.setPlaybackState(state == null ? null : state.toFramework());
    }
}
