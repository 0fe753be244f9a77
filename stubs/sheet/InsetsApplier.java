package sheet;

import android.content.Context;
import android.view.Window;

import insets.MediaLibraryImpl;

/** Stand-in for material's renamed edge-to-edge callback of a bottom sheet dialog: the insets it keeps the window in. */
public class InsetsApplier {
    public final Context context;
    public final MediaLibraryImpl insets;
    public Window window;

    public InsetsApplier(Context context, MediaLibraryImpl insets) {
        this.context = context;
        this.insets = insets;
    }

    public void attach(Window window) {
        this.window = window;
    }
}
