/*
 * Exercises TextMeasurer, TextLayoutBuilder and ViewAttachListener under Robolectric. The
 * measurer's width feeds straight into the builder, so the first test checks the layout comes out
 * exactly that wide. Other tests cover the measurer's cached width and dirty flag, the builder's
 * defaults and overrides, and the listener asking for insets only on the first attach.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextJobTest
{
    @Test
    public void layoutIsBuiltAtTheMeasuredWidth() throws Exception
    {
        // An anonymous TextDelegate with no overrides is enough to build a measurer.
        TextMeasurer measurer = new TextMeasurer(new TextDelegate() {});
        measurer.paint.setTextSize(24f);
        float width = measurer.measureWidth("Caption");
        assertTrue(width > 0f);

        // Rounding up with Math.ceil keeps the layout at least as wide as the measured text.
        // Builder defaults give ALIGN_NORMAL and a spacing multiplier of 1.
        StaticLayout layout = new TextLayoutBuilder("Caption", measurer.paint, (int) Math.ceil(width)).build();

        assertEquals((int) Math.ceil(width), layout.getWidth());
        assertEquals(Layout.Alignment.ALIGN_NORMAL, layout.getAlignment());
        assertEquals(1f, layout.getSpacingMultiplier(), 0f);
    }

    @Test
    public void measurerKeepsItsWidthUntilDirty()
    {
        TextMeasurer measurer = new TextMeasurer(new TextDelegate() {});
        float width = measurer.measureWidth("Caption");

        // The longer text still returns the first width: the measurer keeps its value until dirty
        // is set.
        assertEquals(width, measurer.measureWidth("A much longer caption"), 0f);
        measurer.dirty = true;
        // Once dirty, it measures again, and null text gives 0.
        assertEquals(0f, measurer.measureWidth(null), 0f);
    }

    @Test
    public void builderRules() throws Exception
    {
        // A negative width, -5, yields a 0-wide layout rather than an exception.
        TextLayoutBuilder rtl = new TextLayoutBuilder("Caption", new TextPaint(), -5);
        rtl.isRtl = true;
        rtl.maxLines = 1;
        rtl.spacingMult = 1.5f;
        // isRtl switches alignment to ALIGN_OPPOSITE, and spacingMult passes through unchanged.
        StaticLayout layout = rtl.build();

        assertEquals(0, layout.getWidth());
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, layout.getAlignment());
        assertEquals(1.5f, layout.getSpacingMultiplier(), 0f);

        TextLayoutBuilder nullText = new TextLayoutBuilder("", new TextPaint(), 10);
        // Text nulled after construction builds an empty layout.
        nullText.text = null;
        assertEquals(0, nullText.build().getText().length());
    }

    @Test
    public void insetsAreRequestedOnceOnAttach()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        int[] requests = {0};
        // Counts every request before passing it to the real method.
        View view = new View(activity)
        {
            @Override
            public void requestApplyInsets()
            {
                requests[0]++;
                super.requestApplyInsets();
            }
        };
        view.addOnAttachStateChangeListener(new ViewAttachListener());

        root.addView(view);
        assertEquals(1, requests[0]);
        root.removeView(view);
        // Removing and re-adding the view does not raise the count, so the request happens on the
        // first attach only.
        root.addView(view);
        assertEquals(1, requests[0]);
    }
}
