/*
 * SheetItemHolder calls this once per tapped row, before it closes the sheet.
 */
package app.player;

/** Told which row of a settings sheet (of a view type) the user picked. */
public interface PlayerCallback {
    void onItemSelected(int viewType, int position, Object item);
}
