package app.text;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer
{
    public final TextPaint paint;
    public final s7.b_2 animator;

    public boolean dirty;
    public float cachedWidth;
    public WeakReference owner;
    public a8.d_2 callback;


    public TextMeasurer(TextDelegate textView)
    {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.animator = new s7.b_2(1, this);

        this.dirty = true;
        this.owner = new WeakReference(null);

        this.owner = new WeakReference(textView);
    }

    /**
     * Measures only while dirty is true, then returns cachedWidth for any argument until dirty is
     * set again. Null text measures as 0.
     */
    public final float measureWidth(String text)
    {
        if (!this.dirty)
        {
            return this.cachedWidth;
        }

        Paint paint = this.paint;
        float width = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
        if (text != null)
        {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            Math.abs(metrics.ascent);
        }
        this.dirty = false;
        this.cachedWidth = width;

        return width;
    }
}
