package app.player2;

/**
 * Holds the player fragment; it has no other behaviour.
 */
public final class PlayerWrapper {
    public final PlayerUiFragment player;

    public PlayerWrapper(PlayerUiFragment player) {
        this.player = player;
    }
}
