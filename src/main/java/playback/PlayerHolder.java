/*
 * Holds one PlaybackStateListener reference, fixed in the constructor.
 */
package playback;

public final class PlayerHolder {
    public final PlaybackStateListener player;

    public PlayerHolder(final PlaybackStateListener player) {
        this.player = player;
    }
}
