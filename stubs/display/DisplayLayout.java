package display;

import android.graphics.Rect;

/** Stand-in for androidx.window's WindowLayoutInfo: the bounds of the window's display features. */
public final class DisplayLayout {

    public final Rect[] features;

    public DisplayLayout(Rect... features) {
        this.features = features;
    }
}
