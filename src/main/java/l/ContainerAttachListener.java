/*
 * Attach listener for the embedded player's container view. When the container enters the window,
 * the player fragment is added into it under the tag "vdo_player_" plus the view id. The view
 * becomes both the fragment's player listener and its fullscreen listener. The view's lifecycle
 * callback is then registered with the activity. Both steps are guarded, so repeated attaches add
 * nothing twice.
 */
package l;

import android.view.View;

import fragment.FragmentActivity;
import fragment.FragmentManager;

import vdo.flutter.bridge.VdoPlayerUiPlatformView;

/**
 * Kind 3: once the embedded player's container is in the window, the player fragment is added into it
 * (under a tag of the view id, which dispose looks up) with the view as its player listener, so that the
 * view is told of the created player, and as its fullscreen listener; the activity's picture-in-picture
 * changes go to the view's callback. A second attach adds neither again.
 */
public final class ContainerAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public ContainerAttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        VdoPlayerUiPlatformView view = (VdoPlayerUiPlatformView) target;
        FragmentActivity activity = (FragmentActivity) view.activity;
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "vdo_player_" + view.viewId;
        // Skipped when the fragment is already in the manager under this tag, so a reattach after
        // a detach does not add it again.
        if (view.playerFragment != null && manager.findFragmentByTag(tag) == null) {
            // The listeners are set before the fragment is added, so they are in place when it
            // starts and creates its player.
            view.playerFragment.playerListener = view;
            view.playerFragment.fullscreenListener = view;
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // resumePlayerFragment is called on the next line.
            manager.beginTransaction().add(view.containerId, view.playerFragment, tag).commitNow();
            // The fragment then makes its player, which it hands to the view (onSuccess).
            view.playerFragment.resumePlayerFragment();
        }
        // The contains check keeps the lifecycle callback from being registered once per attach.
        if (!activity.lifecycleCallbacks.contains(view.lifecycleCallback)) {
            activity.addLifecycleCallback(view.lifecycleCallback);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
