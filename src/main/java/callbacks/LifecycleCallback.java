/*
 * Forwards a picture-in-picture flag to a VdoPlayerFragment2, choosing how to reach it by kind.
 */
package callbacks;

import app.player2.VdoPlayerFragment2;

import java.util.function.Consumer;

/**
 * Kind 1: hands the host activity's picture-in-picture changes to the player fragment; kind 2 to the
 * fragment of an embedded player view, while it has one.
 */
public final class LifecycleCallback implements Consumer<Boolean> {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Boolean isInPictureInPictureMode) {
        // For kind 2 the fragment is read from the view on each call, so while the view has no
        // fragment the change is dropped.
        if (kind == 2) {
            VdoPlayerFragment2 fragment = ((vdo.flutter.bridge.VdoPlayerUiPlatformView) target).playerFragment;
            if (fragment != null) {
                fragment.onPictureInPictureModeChanged(isInPictureInPictureMode);
            }
            return;
        }
        ((VdoPlayerFragment2) target).onPictureInPictureModeChanged(isInPictureInPictureMode);
    }
}
