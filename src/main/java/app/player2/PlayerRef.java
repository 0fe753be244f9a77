package app.player2;

import player.CastVideoPlayerListener;

import app.player3.VisibilityListener;

/**
 * Holds the player fragment for cast and visibility callbacks.
 */
public final class PlayerRef implements CastVideoPlayerListener, VisibilityListener {
    public final VdoPlayerFragment2 player;

    public PlayerRef(VdoPlayerFragment2 player) {
        this.player = player;
    }

    /** The cast overlay's play button moves playback to the cast player. */
    @Override
    public final void onPlayOnCast() {
        if (player.castPlayer != null) {
            player.switchPlayer(player.castPlayer, false);
        }
    }
}
