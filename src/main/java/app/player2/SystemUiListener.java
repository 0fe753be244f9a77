/*
 * Makes the fragment's player controls visible whenever a system UI visibility change arrives with
 * the fullscreen flag cleared.
 */
package app.player2;

import android.util.Log;
import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final VdoPlayerFragment2 player;

    public SystemUiListener(VdoPlayerFragment2 player) {
        this.player = player;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        VdoPlayerFragment2 player = this.player;
        player.getClass();
        Log.v("VdoPlayerUIFragment", "onSystemUiVisibilityChange");
        // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN
        if ((visibility & 4) == 0) {
            Log.v("VdoPlayerUIFragment", "system ui visible, making controls visible");
            player.setControlsVisible(true);
        }
    }
}
