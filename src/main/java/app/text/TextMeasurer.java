/*
 * Measures the width of a string with its own anti-aliased TextPaint and caches the result until
 * dirty is set again. It holds its owning view only through a weak reference.
 */
package app.text;

import android.graphics.Paint;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

public final class TextMeasurer
{
    public final TextPaint paint;
    public final TextAppearanceFontCallback fontCallback;

    public boolean dirty;
    public float cachedWidth;
    public WeakReference owner;
    public TextAppearance textAppearance;


    public TextMeasurer(TextDelegate textView)
    {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.fontCallback = new TextAppearanceFontCallback(1, this);

        this.dirty = true;
        this.owner = new WeakReference(null);

        this.owner = new WeakReference(textView);
    }

    public final float measureWidth(String text)
    {
        // While the cache is clean, the stored width is returned for any string, even a different
        // one.
        if (!this.dirty)
        {
            return this.cachedWidth;
        }

        Paint paint = this.paint;
        // A null string measures as 0.
        float width = text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length());
        if (text != null)
        {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            Math.abs(metrics.ascent);
        }
        // Clearing the flag makes later calls return this width until something sets dirty back to
        // true.
        this.dirty = false;
        this.cachedWidth = width;

        return width;
    }
}
