/*
 * Outcome of player initialization: a Player on success, an ErrorReport on failure, or a reset
 * notice.
 */
package playback;

import app.model.ErrorReport;

public interface PlayerListener
{
    void onSuccess(PlaybackInfo info, Player player, boolean startPlayback);
    void onError(PlaybackInfo info, ErrorReport error);
    void onReset();
}
