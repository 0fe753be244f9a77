/*
 * Checks how the player's views size and paint themselves under Robolectric. It covers how
 * AspectRatioFrameLayout sizes its child for each resize mode and how AspectRatioLayout fits a
 * ratio to the measure spec modes. It also checks that VideoSurfaceLayout's surface fills it over
 * a black background and that CaptionRenderer paints its background and highlight boxes in order.
 * Each test builds its view in the activity made by setUp, then lays it out through show, measures
 * it directly, or draws it onto a recording canvas.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.text.TextLayoutBuilder;

@RunWith(RobolectricTestRunner.class)
public class LayoutViewsTest {
    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        // The activity is created and taken through its lifecycle, so views attached to root get
        // real measure and layout passes.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Every case reuses root. The previous view is detached first so the same view can be shown
     * again at a new size, and idling the main looper runs the pending layout before the caller
     * reads sizes.
     */
    private void show(View view, int width, int height) {
        root.removeAllViews();
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameLayoutKeepsTheRatioByResizeMode() {
        AspectRatioFrameLayout layout = new AspectRatioFrameLayout(activity);
        View child = new View(activity);
        layout.addView(child, new FrameLayout.LayoutParams(-1, -1));
        // 16:9 is about 1.778, so a 1000x500 space (ratio 2) is too wide for it and a 500x500
        // space (ratio 1) too tall.
        layout.setAspectRatio(16f / 9f);
        // {view width, view height, resize mode, expected width, expected height}
        int[][] cases = {{1000, 500, 0, 888, 500}, {500, 500, 0, 500, 281}, {1000, 500, 1, 1000, 562},
            {500, 500, 2, 888, 500}, {1000, 500, 3, 1000, 500}, {1000, 500, 4, 1000, 562}, {500, 500, 4, 888, 500}};
        // Expected sizes are truncated. In mode 0, 1000x500 gives 500 x 16/9 = 888.9, read as 888,
        // and 500x500 gives 500 x 9/16 = 281.25, read as 281. Modes 1 and 4 on 1000x500 keep the
        // width and give 1000 x 9/16 = 562.5, read as 562, while mode 3 leaves the view's own
        // size.
        for (int[] c : cases) {
            layout.setResizeMode(c[2]);
            show(layout, c[0], c[1]);
            assertEquals("mode " + c[2], c[3], child.getWidth());
            assertEquals("mode " + c[2], c[4], child.getHeight());
        }
    }

    @Test
    public void layoutKeepsTheRatioOnTheSideThatIsNotExact() {
        // The empty anonymous subclass is what lets the test create an AspectRatioLayout directly.
        AspectRatioLayout layout = new AspectRatioLayout(activity) {};
        layout.addView(new View(activity), new FrameLayout.LayoutParams(-1, -1));
        layout.setAspectRatio(16f / 9f);
        int exactly = MeasureSpec.EXACTLY;
        int atMost = MeasureSpec.AT_MOST;
        // {width mode, height mode, expected width, expected height} for a 1000x500 space
        int[][] cases = {{atMost, exactly, 888, 500}, {exactly, atMost, 1000, 562}, {atMost, atMost, 888, 500},
            {exactly, exactly, 1000, 500}};
        // The side given EXACTLY keeps its size and the other follows the ratio. With both AT_MOST
        // the 500 height bounds the result and the width becomes 888; with both EXACTLY the specs
        // win over the ratio.
        for (int[] c : cases) {
            layout.measure(MeasureSpec.makeMeasureSpec(1000, c[0]), MeasureSpec.makeMeasureSpec(500, c[1]));
            assertEquals(c[2], layout.getMeasuredWidth());
            assertEquals(c[3], layout.getMeasuredHeight());
        }
    }

    @Test
    public void surfaceFillsTheVideoLayout() {
        VideoSurfaceLayout layout = new VideoSurfaceLayout(activity);
        show(layout, 400, 300);

        assertEquals(400, layout.surfaceView.getWidth());
        assertEquals(300, layout.surfaceView.getHeight());
        // The background is read back from the ColorDrawable the layout sets and must be opaque
        // black.
        assertEquals(0xff000000, ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void captionDrawsItsBoxesBehindTheText() throws Exception {
        CaptionRenderer renderer = new CaptionRenderer(activity);
        // The text layout uses the renderer's own paint at a width of 100, which is the width the
        // background box is padded out from.
        renderer.layout = new TextLayoutBuilder("Caption", renderer.textPaint, 100).build();
        renderer.bgPaddingPx = 4;
        renderer.backgroundColor = Color.RED;
        renderer.highlightColor = Color.BLUE;
        List<String> boxes = new ArrayList<>();
        // Instead of drawing, the canvas records each rectangle's colour, left, right and bottom,
        // so the order and extent of the boxes compare as strings.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                boxes.add(paint.getColor() + " " + left + " " + right + " " + bottom);
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                boxes.add(paint.getColor() + " " + rect.left + " " + rect.right + " " + rect.bottom + " " + rx);
            }
        };

        renderer.draw(canvas, true);
        int height = renderer.layout.getHeight();
        float left = renderer.layout.getLineLeft(0) - 4;
        float right = renderer.layout.getLineRight(0) + 4;
        assertEquals(List.of(Color.RED + " -4.0 104.0 " + (float) height,
            Color.BLUE + " " + left + " " + right + " " + (float) renderer.layout.getLineBottom(0) + " 2.0"), boxes);

        boxes.clear();
        // With both colours transparent, no box may be drawn at all.
        renderer.backgroundColor = Color.TRANSPARENT;
        renderer.highlightColor = Color.TRANSPARENT;
        renderer.draw(canvas, true);
        assertTrue(boxes.isEmpty());
    }
}
