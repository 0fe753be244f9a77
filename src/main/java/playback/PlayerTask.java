/*
 * Runnable that refreshes the PlaybackStateListener held in owner.target. Kind 0 and every other
 * kind make the same refresh call, so kind does not change the result. owner.target must be a
 * PlaybackStateListener, or the cast throws ClassCastException.
 */
package playback;

import player.PlayerListener;

public final class PlayerTask implements Runnable {
    public final int kind;
    public final PlayerListener owner;

    public PlayerTask(final PlayerListener owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlaybackStateListener.refresh((PlaybackStateListener) owner.target);
                return;
            }
            default: {
                PlaybackStateListener.refresh((PlaybackStateListener) owner.target);
                return;
            }
        }
    }
}
