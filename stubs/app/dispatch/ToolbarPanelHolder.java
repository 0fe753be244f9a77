package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import menu.MenuModel;

/** Stand-in for appcompat's ToolbarActionBar as its menu callback sees it: the toolbar panel and the window callback. */
public class ToolbarPanelHolder {
    public Panel panel;
    public PanelCallback callback;

    /** The decor panel that wraps the toolbar. */
    public static class Panel {
        public Toolbar toolbar;
    }

    /** The window's panel callback. */
    public interface PanelCallback {
        void onPanelClosed(int featureId, MenuModel menu);

        boolean onPreparePanel(int featureId, View view, MenuModel menu);

        boolean onMenuOpened(int featureId, MenuModel menu);
    }
}
