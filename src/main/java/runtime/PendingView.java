/*
 * Pairs a state listener with a player until the view is bound; both are untyped and fixed once
 * set.
 */
package runtime;

/** A player view waiting to be bound: its state listener and the player it will show. */
public final class PendingView {

    public final Object stateListener;
    public final Object player;

    public PendingView(Object stateListener, Object player) {
        this.stateListener = stateListener;
        this.player = player;
    }
}
