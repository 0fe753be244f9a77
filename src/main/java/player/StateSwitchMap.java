/*
 * Built once when the class loads. Each entry is its ordinal plus one, so no PlayState maps to 0.
 */
package player;

import states.PlayState;

/** Maps a PlayState ordinal to its branch in PlayerDelegate's state switches (1 to 4). */
final class StateSwitchMap {

    static final int[] map = new int[PlayState.values().length];

    static {
        for (PlayState state : PlayState.values()) {
            map[state.ordinal()] = state.ordinal() + 1;
        }
    }

    private StateSwitchMap() {
    }
}
