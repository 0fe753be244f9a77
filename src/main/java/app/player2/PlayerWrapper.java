/*
 * Holds a final reference to a VdoPlayerFragment2 and has no behavior.
 */
package app.player2;

public final class PlayerWrapper {
    public final VdoPlayerFragment2 player;

    public PlayerWrapper(VdoPlayerFragment2 player) {
        this.player = player;
    }
}
