package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import fragment.CallbackEntry;
import menu.MenuCallback;

/** Stand-in for appcompat's Toolbar: its menu view (u), its menu providers (d0) and its menu callback (l0). */
public class Toolbar {
    public ActionMenuView u;
    public final MenuProviders d0 = new MenuProviders();
    public MenuCallback l0;

    /** The providers told when the toolbar's menu changes. */
    public static class MenuProviders {
        public final CopyOnWriteArrayList<CallbackEntry> w = new CopyOnWriteArrayList<>();

        /** Whether a provider handled the selected item; these providers are only told of changes, so none does. */
        public boolean F() {
            return false;
        }
    }
    public t3_2 f0;
}
