/*
 * Routes a broadcast to its owner by kind code. Only kind 10 acts, restarting the owning meta
 * loader's media; any other kind returns without effect.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import player.MetaLoader;
import player.PlayerDelegate;

/**
 * Broadcast receiver of one owner, chosen by kind. Kind 10: a retry-playback broadcast makes the
 * meta loader's player load its media again, when that loader still owns the player's session.
 */
public final class RetryReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public RetryReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 10: {
                MetaLoader loader = (MetaLoader) target;
                PlayerDelegate player = loader.playerHost;
                // These checks skip a loader that was released or whose player has since moved to
                // another session, so a late broadcast cannot restart media that this loader no
                // longer drives. The player is stopped before the loader's params load again.
                if (!loader.released && player.session != null && player.session.metaLoader == loader) {
                    player.stop();
                    player.loadMedia(loader.params);
                }
                return;
            }
            default:
                return;
        }
    }
}
