package app.player2;

import app.cast.CastListener;

import app.player3.VisibilityListener;

/**
 * Holds the player fragment for cast and visibility callbacks.
 */
public final class PlayerRef implements CastListener, VisibilityListener {
    public final VdoPlayerFragment2 player;

    public PlayerRef(VdoPlayerFragment2 player) {
        this.player = player;
    }
}
