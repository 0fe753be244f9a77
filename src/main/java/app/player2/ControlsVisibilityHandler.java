/*
 * Adapts a VdoPlayerFragment2 to BooleanHandler: handle passes the flag straight to setFullscreen
 * and returns true every time.
 */
package app.player2;

import app.player3.ToggleListener;

public final class ControlsVisibilityHandler implements ToggleListener, BooleanHandler {
    public final VdoPlayerFragment2 player;

    public ControlsVisibilityHandler(VdoPlayerFragment2 player) {
        this.player = player;
    }

    @Override // app.player2.BooleanHandler
    public final boolean handle(boolean enabled) {
        this.player.setFullscreen(enabled);
        return true;
    }
}
