package menu;

import android.view.Menu;

/** Stand-in for appcompat's MenuBuilder as the presenter callbacks see it: a menu and the root menu of its submenu chain. */
public abstract class MenuNode extends MenuModel implements Menu {
    public MenuNode parent;

    public MenuNode getRoot() {
        return parent == null ? this : parent.getRoot();
    }
}
