/*
 * Runnable that sends its ErrorReport as onMediaFailed to each player listener, using the request
 * in the player's state when it runs. It does nothing if that state is null.
 */
package cast.vdo;

import app.model.ErrorReport;

import playback.PlayerEventListener;

public final class ErrorDispatcher implements Runnable {
  public final CastVdoPlayer player;
  public final ErrorReport error;

  public ErrorDispatcher(CastVdoPlayer player, ErrorReport error) {
    this.player = player;
    this.error = error;
  }

  @Override
  public final void run() {
    if (player.state != null) {
      for (PlayerEventListener listener : player.listeners) {
        listener.onMediaFailed(player.state.request, error);
      }
    }
  }
}
