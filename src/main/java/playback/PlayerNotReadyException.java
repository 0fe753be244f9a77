/*
 * A checked exception with a fixed message, so callers must catch or declare it.
 */
package playback;

/** Thrown where the player fragment is asked for a player that it has not made yet. */
public final class PlayerNotReadyException extends Exception {
    public PlayerNotReadyException() {
        super("player not ready");
    }
}
