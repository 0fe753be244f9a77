/*
 * Builds a StaticLayout from text, paint and width plus settings held in public fields. build()
 * normalizes the text and end index. On API 23+ it then uses StaticLayout.Builder through build23;
 * on older releases it calls a hidden StaticLayout constructor by reflection through build22,
 * caching that constructor in static fields. Callers set fields after construction and then call
 * build(), which also writes back text, end and possibly alignment.
 */
package app.text;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class TextLayoutBuilder
{
    /**
     * Resolved once at class load: the high-quality break strategy on API 23+, and 0 before that.
     */
    public static final int defaultBreakStrategy;

    public CharSequence text;
    public final TextPaint paint;
    public final int width;
    /**
     * Defaults to the full text length; build() clamps it to the length of the text it actually
     * lays out.
     */
    public int end;
    public Layout.Alignment alignment;
    public boolean isRtl;
    public int maxLines;
    public float spacingAdd;
    public float spacingMult;
    public int breakStrategy;
    public boolean includePad;
    public TextUtils.TruncateAt ellipsize;

    static
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            defaultBreakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY;
        }
        else
        {
            defaultBreakStrategy = 0;
        }
    }

    public TextLayoutBuilder(CharSequence text, TextPaint paint, int width)
    {
        this.text = text;
        this.paint = paint;
        this.width = width;

        // text must be non-null here because its length is read at once, even though build() later
        // replaces a null text.
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.isRtl = false;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.breakStrategy = defaultBreakStrategy;
        this.includePad = true;
        this.ellipsize = null;
    }

    private static StaticLayout build23(CharSequence text, Layout.Alignment alignment, TextPaint paint, TextDirectionHeuristic textDir, int maxLines,
                                        int end, int width, boolean includePad, TextUtils.TruncateAt ellipsize, int breakStrategy, float spacingAdd, float spacingMult)
    {
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
        builder.setAlignment(alignment);
        builder.setIncludePad(includePad);
        builder.setTextDirection(textDir);
        if (ellipsize != null)
        {
            builder.setEllipsize(ellipsize);
        }
        builder.setMaxLines(maxLines);
        // Line spacing is set only when it differs from the defaults of 0 added and a multiplier
        // of 1.
        if (spacingAdd != 0.0f || spacingMult != 1.0f)
        {
            builder.setLineSpacing(spacingAdd, spacingMult);
        }
        // The break strategy only affects wrapping, so single-line layouts skip it.
        if (maxLines > 1)
        {
            builder.setBreakStrategy(breakStrategy);
        }

        return builder.build();
    }

    public static boolean constructorCached = false;
    public static Constructor layoutConstructor;
    public static TextDirectionHeuristic textDirection;
    private static StaticLayout build22(CharSequence text, Layout.Alignment alignment, TextPaint paint, TextDirectionHeuristic textDir, int maxLines,
                                        int end, int width, boolean includePad, TextUtils.TruncateAt ellipsize, float spacingAdd, float spacingMult) throws LayoutBuildException
    {
        // The constructor and direction are looked up once and shared by all instances; a failed
        // lookup leaves constructorCached false, so the next call tries again.
        if (!TextLayoutBuilder.constructorCached)
        {
            try
            {
                // The direction is fixed on the first call and reused afterwards; because build()
                // calls build22 only below API 23, the version check makes it LTR.
                TextLayoutBuilder.textDirection = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? textDir == TextDirectionHeuristics.RTL : false)
                    ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
                TextLayoutBuilder.layoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, int.class, int.class,
                    TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class, boolean.class,
                    TextUtils.TruncateAt.class, int.class, int.class);
                TextLayoutBuilder.layoutConstructor.setAccessible(true);
                TextLayoutBuilder.constructorCached = true;
            }
            catch (Exception e)
            {
                throw new LayoutBuildException(e);
            }
        }

        try
        {
            // Fixed values are passed here: a multiplier of 1.0, an add of 0.0 and no truncation,
            // so this method's spacing and ellipsize arguments are not used. The ellipsized width
            // equals the layout width.
            return (StaticLayout) TextLayoutBuilder.layoutConstructor.newInstance(text, 0, end, paint, width, alignment, TextLayoutBuilder.textDirection,
                1.0f, 0.0f, includePad, null, width, maxLines);
        }
        catch (Exception e)
        {
            throw new LayoutBuildException(e);
        }
    }

    // instance methods

    public final StaticLayout build() throws LayoutBuildException
    {
        if (text == null)
        {
            text = "";
        }
        // A negative width is clamped; for example, -5 becomes 0.
        int width = Math.max(0, this.width);

        CharSequence text = this.text;
        if (maxLines == 1)
        {
            // Single-line text is shortened to the width here with the ellipsize setting, before
            // end is clamped against it.
            text = TextUtils.ellipsize(text, paint, width, ellipsize);
        }

        // Example: an end of 20 with an ellipsized text of 12 characters becomes 12, and the
        // clamped value is stored back in the field.
        end = Math.min(text.length(), end);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (isRtl && maxLines == 1)
            {   // single-line RTL text uses the opposite alignment
                // This overwrites the field, so the opposite alignment stays for later builds of
                // this instance.
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            return build23(text, alignment, paint, (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR), maxLines,
                end, width, includePad, ellipsize, breakStrategy, spacingAdd, spacingMult);
        }
        else
        {
            return build22(text, alignment, paint, (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR), maxLines,
                end, width, includePad, ellipsize, spacingAdd, spacingMult);
        }
    }
}
