package viewcompat;

import android.view.View;
import android.view.WindowInsetsController;

/** Stand-in for core's WindowInsetsControllerCompat on API 30 and later: the platform controller. */
public final class InsetsControllerApi30 {
    public final WindowInsetsController controller;

    public InsetsControllerApi30(View view) {
        this(view.getWindowInsetsController());
    }

    public InsetsControllerApi30(WindowInsetsController controller) {
        this.controller = controller;
    }
}
