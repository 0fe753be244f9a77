package player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Resizes its child {@code View} so that it fills as much of the {@code AspectRatioFrameLayout} as
 * possible whilst maintaining the specified {@code aspectRatio}. The resize mode defines how to
 * resize the child.
 */
public final class AspectRatioFrameLayout extends FrameLayout {
    /**
     * A value of 0 or below means no ratio is set and the child keeps the size it measured.
     */
    public float aspectRatio;
    /**
     * 0 fits inside the view, 1 fixes the width, 2 fixes the height, 3 fills without keeping the
     * ratio, and 4 zooms and crops.
     */
    public int resizeMode = 0;

    public AspectRatioFrameLayout(Context context) {
        super(context, null);
    }


    public int getResizeMode() {
        return resizeMode;
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    /**
     * For example, a view measured at 1000x500 (ratio 2.0) with aspectRatio 1.778 gives a
     * deformation of 1.778/2 - 1 = -0.111. Mode 0 then narrows the width to 888, and mode 4 grows
     * the height to 562.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        {
            String debugString = MeasureSpec.toString(widthMeasureSpec);
            debugString = debugString.replace("MeasureSpec: ", "");
            String s = debugString;
            debugString = MeasureSpec.toString(heightMeasureSpec);
            debugString = debugString.replace("MeasureSpec: ", "");
            String s1 = debugString;
            String s2 = s + " x " + s1;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 3 fills the view without keeping the aspect ratio.
        if (resizeMode == 3 || aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        // Work out view and video aspect ratios
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float viewWidth = width;
        float viewHeight = height;
        float videoAspectRatio = (float) viewWidth / viewHeight;
        // Positive means the target is wider than the view and negative means it is taller.
        float aspectDeformation = (aspectRatio / videoAspectRatio) - 1;
        // Aspect ratios are sufficiently close, and we don't need to repeat the measure.
        if (Math.abs(aspectDeformation) <= 0.01f) {

            return;
        }

        // We need to change the size of the view to match the aspect ratio.
        switch (resizeMode) {
            case 1:
                // Fixed width.
                height = (int) (viewWidth / aspectRatio);
                break;
            case 2:
                // Fixed height.
                width = (int) (viewHeight * aspectRatio);
                break;
            case 4:
                // Zoom: fill the view, cropping the overflowing side.
                if (aspectDeformation > 0) {
                    width = (int) (viewHeight * aspectRatio);
                } else {
                    height = (int) (viewWidth / aspectRatio);
                }
                break;
            default:
                // Fit inside the view.
                if (aspectDeformation > 0) {
                    height = (int) (viewWidth / aspectRatio);
                } else {
                    width = (int) (viewHeight * aspectRatio);
                }
                break;
        }

        // Both sides are re-measured as EXACTLY so children get the corrected size.
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);


    }
}
