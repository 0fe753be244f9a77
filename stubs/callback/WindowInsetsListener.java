package callback;

import android.view.View;

import insets.MediaLibraryImpl;

/** Stand-in for androidx core's OnApplyWindowInsetsListener as the coordinator and sheet see it. */
public interface WindowInsetsListener {
    MediaLibraryImpl onApplyWindowInsets(View view, MediaLibraryImpl insets);
}
