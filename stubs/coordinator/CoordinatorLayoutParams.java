package coordinator;

import android.widget.FrameLayout;

/** Stand-in for androidx's CoordinatorLayout.LayoutParams: the child's behavior. */
public class CoordinatorLayoutParams extends FrameLayout.LayoutParams {
    public Object behavior;

    /**
     * androidx's CoordinatorLayout.LayoutParams extends ViewGroup.MarginLayoutParams directly, so
     * unlike this stub it is not a FrameLayout.LayoutParams.
     */
    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
