package app.dispatch;

import android.view.Window;

/** Stand-in for appcompat's renamed ToolbarActionBar menu host: the window callback. */
public class MenuHost {
    public Window.Callback windowCallback;
}
