package store;

import android.view.View;

/** Stand-in for a view test used when looking for a view. */
public interface ViewPredicate {
    boolean isViewFocused(View view);
}
