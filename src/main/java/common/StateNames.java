/*
 * Maps a 1-based state number to its PlayState constant's name.
 */
package common;

import states.PlayState;

/** Names of the player facade's state numbers, for messages. */
public final class StateNames {

    private StateNames() {
    }

    public static String name(int state) {
        // For example, 1 names the first constant; 0, negatives and numbers past the last one give
        // "null".
        return state >= 1 && state <= PlayState.values().length ? PlayState.values()[state - 1].name() : "null";
    }
}
