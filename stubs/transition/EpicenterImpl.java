package transition;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for fragment's transition helper: the epicenter is the view's bounds on screen. */
public final class EpicenterImpl {
    public static void setEpicenter(View view, Rect rect) {
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
