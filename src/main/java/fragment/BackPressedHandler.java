/*
 * Back-press callback of the player fragment: it leaves fullscreen when active, and otherwise
 * passes the press on to the activity.
 */
package fragment;

import activity.OnBackPressedCallback;

import app.player2.VdoPlayerFragment2;

/** Kind 1: a back press takes the player fragment out of fullscreen; outside fullscreen it goes on to the activity. */
public final class BackPressedHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressedHandler(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
        if (fragment.fullscreen) {
            fragment.setFullscreen(false);
        } else {
            // Disabling itself first keeps the activity's onBackPressed from dispatching straight
            // back to this callback, which would repeat endlessly.
            setEnabled(false);
            fragment.requireActivity().onBackPressed();
        }
    }
}
