package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Stand-in for appcompat's CascadingMenuPopup: its handler and the popups it shows, outermost first. */
public class PopupMenuController {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupEntry> entries = new ArrayList<>();
}
