/*
 * Single callback that takes a boolean flag and returns a boolean result.
 */
package app.player2;

public interface BooleanHandler {
    boolean handle(boolean enabled);
}
