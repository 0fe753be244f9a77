package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.ResumeSettings;

/** Stand-in for appcompat's renamed MenuItemHoverListener: the pointer entered (l) or left (p) an item of a menu. */
public interface u1_2 {
    void l(ResumeSettings menu, MenuEntry item);

    void p(ResumeSettings menu, MenuItem item);
}
