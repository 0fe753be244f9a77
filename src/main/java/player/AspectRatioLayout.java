package player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Resizes its child {@code View} so that it fills as much of the layout as possible whilst
 * maintaining the specified {@code aspectRatio}.
 */

public abstract class AspectRatioLayout extends FrameLayout {
    public float aspectRatio;

    public AspectRatioLayout(Context context) {
        super(context, null, 0);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    /**
     * Unlike the resize-mode layout, the measure modes decide which side may change. When both are
     * EXACTLY the sizes are kept and only re-applied.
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
        if (aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = getMeasuredWidth();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = getMeasuredHeight();
        int width = widthSize;
        int height = heightSize;

        float viewWidth = widthSize;
        float viewHeight = heightSize;
        float videoAspectRatio = viewWidth / viewHeight;
        float aspectDeformation = (aspectRatio / videoAspectRatio) - 1;
        // Aspect ratios are sufficiently close, and we don't need to repeat the measure.
        if (Math.abs(aspectDeformation) <= 0.01f) {

            return;
        }

        // We need to change the size of the view to match the aspect ratio.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {

            if (heightMode == MeasureSpec.EXACTLY) {
                // Fixed height. Calculate the width that maintains the aspect ratio.
                width = (int) (viewHeight * this.aspectRatio);
            } else {
                if (widthMode == MeasureSpec.EXACTLY) {
                    // Fixed width. Calculate the height that maintains the aspect ratio.
                    height = (int) (viewWidth / this.aspectRatio);
                } else {
                    // Neither width nor height are fixed. Shrink whichever side overflows.
                    float fittedWidth = viewHeight * this.aspectRatio;
                    if (viewWidth > fittedWidth) {
                        width = (int) fittedWidth;
                    } else {
                        height = (int) (viewWidth / this.aspectRatio);
                    }
                }
            }
        }

        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Re-measure to fill the space we've been given.
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);

    }
}
