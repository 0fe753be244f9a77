package menu;

import android.view.MenuItem;

/** Stand-in for appcompat's MenuBuilder.Callback. */
public interface MenuCallback {
    /**
     * Default false here, whereas appcompat's method is abstract.
     */
    default boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    default void onMenuModeChange(MenuModel menu) {
    }

    default boolean onMenuItemSelected(MenuNode menu, MenuItem item) {
        return false;
    }

    default void setMenuCallback(MenuNode menu) {
    }
}
