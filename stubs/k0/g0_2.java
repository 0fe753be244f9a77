package k0;

import android.view.View;

/** Stand-in for the renamed androidx view helper that asks for window insets to be applied again. */
public final class g0_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
