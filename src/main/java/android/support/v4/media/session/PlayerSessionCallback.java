/*
 * Forwards media-session play and pause callbacks to one Player; no other session command is
 * overridden here.
 */
package android.support.v4.media.session;

import android.media.session.MediaSession;

import playback.Player;

/** The embedded player's session callback: play and pause from media buttons and controllers reach the player. */
public final class PlayerSessionCallback extends MediaSession.Callback {
    public final Player player;

    public PlayerSessionCallback(Player player) {
        this.player = player;
    }

    @Override
    public void onPlay() {
        player.play();
    }

    @Override
    public void onPause() {
        // setPlayWhenReady sets play-when-ready (see VideoPlayer.setPlayWhenReady).
        player.setPlayWhenReady(false);
    }
}
