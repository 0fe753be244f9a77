package callbacks;

import app.player2.VdoPlayerFragment2;

import java.util.function.Consumer;

/** Kind 1: hands the host activity's picture-in-picture changes to the player fragment. */
public final class LifecycleCallback implements Consumer<Boolean> {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Boolean isInPictureInPictureMode) {
        ((VdoPlayerFragment2) target).onPictureInPictureModeChanged(isInPictureInPictureMode);
    }
}
