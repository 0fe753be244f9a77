/*
 * Implemented by whatever shows the settings sheets; VdoControlView calls it with the speed list
 * and track rows.
 */
package app.player;

import java.util.List;

/** Opens the player's settings sheet of a view type with its rows and the selected value. */
public interface MenuListener {
    void showTrackDialog(int viewType, String selected, List items);
}
