/*
 * Holds the playback state listener that a player host exposes, set once in the constructor.
 */
package playback;

/** What a player draws on: the state views that show its watermarks and overlays. */
public final class PlayerHost {

    public final PlaybackStateListener listener;

    public PlayerHost(PlaybackStateListener listener) {
        this.listener = listener;
    }
}
