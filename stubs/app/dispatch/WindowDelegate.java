package app.dispatch;

import android.graphics.Rect;
import android.view.Window;

import menu.MenuNode;
import viewcompat.WindowInsetsWrapper;

/** Stand-in for appcompat's renamed AppCompatDelegateImpl as its panel and insets callbacks see it. */
public class WindowDelegate {
    public PanelState[] panels;
    public boolean actionBarEnabled;
    public boolean destroyed;
    public Window.Callback windowCallback;

    public Window.Callback getWindowCallback() {
        return windowCallback;
    }

    /** Tells the window callback that the panel's menu closed. */
    public void notifyPanelClosed(int featureId, PanelState panel, MenuNode menu) {
        if (windowCallback != null && !destroyed && panel != null && panel.isOpen) {
            // The menu is dropped and a missing panel skips the call; appcompat passes the menu
            // and still notifies without a panel.
            windowCallback.onPanelClosed(featureId, null);
        }
    }

    public void closePanel(PanelState panel, boolean notify) {
        if (notify) {
            notifyPanelClosed(panel.featureId, panel, panel.menu);
        }
        panel.isOpen = false;
    }

    /** The top inset the content gets; this delegate has no status-bar guard, so it is the inset given. */
    public int computeTopInset(Rect rect, WindowInsetsWrapper insets) {
        return insets.getInsetTop();
    }
}
