package app.dispatch;

import android.view.Window;

import menu.ResumeSettings;

/** Stand-in for appcompat's renamed AppCompatDelegateImpl as its action-menu presenter callback sees it. */
public class DispatchHost {
    public Window.Callback windowCallback;
    public boolean closed;

    public Window.Callback getWindowCallback() {
        return windowCallback;
    }

    /** Closes the action menu's panels, telling the window callback. */
    public void closeMenu(ResumeSettings menu) {
        // Unlike appcompat, no popups are dismissed, and a destroyed delegate still notifies.
        closed = true;
        if (windowCallback != null) {
            windowCallback.onPanelClosed(108, menu);
        }
    }
}
