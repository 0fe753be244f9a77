package viewcompat;

import android.view.View;

/** Stand-in for androidx core's OnApplyWindowInsetsListener. */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
