/*
 * One-based state numbers map onto these four constants in declared order.
 */
package states;

/** The states of a player facade: created, attached to a view, released, stopped for good. */
public enum PlayState {
    CREATED,
    ATTACHED,
    RELEASED,
    STOPPED;

    /** The ordinal of state number 1 to 4. */
    public static int ordinalOf(int state) {
        // State 3 gives RELEASED, ordinal 2, so the result is the state minus one; 0 or 5 throws
        // ArrayIndexOutOfBoundsException.
        return values()[state - 1].ordinal();
    }
}
