/*
 * Hosts a single SurfaceView that fills the layout and is marked secure, over a black background
 * unless a background is already set. Callers receive surface lifecycle events through the exposed
 * holder.
 */
package player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public final class VideoSurfaceLayout extends FrameLayout {

    public final SurfaceView surfaceView;
    public final SurfaceHolder surfaceHolder;
    public ShutterCallback shutterCallback;

    public VideoSurfaceLayout(Context context) {
        super(context, null, 0);

        if (getBackground() == null) {
            this.setBackgroundColor(0xff000000);
        }

        this.surfaceView = new SurfaceView(context);
        // A secure surface keeps its content out of screenshots and off non-secure displays.
        this.surfaceView.setSecure(true);
        addView(this.surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.surfaceHolder = this.surfaceView.getHolder();

    }

    public void setShutterCallback(ShutterCallback shutterCallback) {
        this.shutterCallback = shutterCallback;
    }

    public void setSurfCallback(final SurfaceHolder.Callback callback) {
        // Null callbacks are ignored, and each non-null call adds another callback without
        // removing earlier ones.
        if (callback != null) {
            this.surfaceHolder.addCallback(callback);
        }

    }

}
