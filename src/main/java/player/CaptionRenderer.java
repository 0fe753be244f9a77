/*
 * Paints one caption, either as a ready bitmap stretched into bitmapBounds or as a StaticLayout
 * drawn at layoutX, layoutY. The layout can sit over an optional full-block background and
 * per-line rounded highlight boxes. The caller fills the public fields (layout, colors, edgeType,
 * padding) before each draw. The constructor only reads the theme's line spacing and sizes the
 * shared stroke and shadow values from screen density. One TextPaint and one Paint are reused
 * across draws, so draw clears the shadow layer when it finishes.
 */
package player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class CaptionRenderer {

    public final float cornerRadius;
    public Rect bitmapBounds;
    public boolean hasBitmap;
    public boolean hasBackground;
    public int gravity;
    public float rowSpacing;
    public float spacingScale;
    public int captionWidth;
    public int captionHeight;
    public int maxWidth;
    public int edgeType;
    public int edgeColor;
    public int textColor;
    public int backgroundColor;
    public int highlightColor;
    public int edgeWidthPx;
    public int paddingPx;
    public int layoutX;
    public int layoutY;
    public int lineCount;
    public int bgPaddingPx;
    public final float lineSpacingExtra;
    public final float lineSpacingMultiplier;
    public final float outlineWidth;
    public final float shadowRadius;
    public final float shadowOffset;
    public final TextPaint textPaint;
    public final Paint backgroundPaint;
    public final RectF lineRect = new RectF();
    public Bitmap bitmap;
    public StaticLayout layout;
    public float textSize;
    public CharSequence text;
    public Layout.Alignment alignment;
    public float spacingAdd;
    public float offsetX;
    public float offsetY;

    public CaptionRenderer(Context context) {
        // Indices 0 and 1 follow the order of the attribute array, with defaults 0 px and 1.0; the
        // TypedArray must be recycled once read.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacingExtra = attributes.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = attributes.getFloat(1, 1.0F);
        attributes.recycle();
        // 2 dp converted to whole pixels: at densityDpi 480 this is round(480 * 2 / 160) = 6. The
        // same value then becomes shadow offset, shadow radius and outline width.
        this.cornerRadius = Math.round(((float) context.getResources().getDisplayMetrics().densityDpi) * 2.0F / 160.0F);
        this.shadowOffset = this.cornerRadius;
        this.shadowRadius = this.shadowOffset;
        this.outlineWidth = this.shadowRadius;
        this.textPaint = new TextPaint();
        TextPaint paint = this.textPaint;
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        this.backgroundPaint = new Paint();
        Paint bgPaint = this.backgroundPaint;
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * When hasText is false only the bitmap is drawn, so bitmap and bitmapBounds must be set.
     * Otherwise nothing is drawn unless layout is non-null.
     */
    public final void draw(Canvas canvas, boolean hasText) {
        if (!hasText) {
            canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, null);
            return;
        }
        StaticLayout layout = this.layout;
        if (layout == null) {
            return;
        }
        // Saving before the translate lets restoreToCount at the end return the canvas to its
        // prior origin for any later drawing.
        int save = canvas.save();
        canvas.translate(this.layoutX, this.layoutY);
        int alpha = Color.alpha(this.backgroundColor);
        Paint bgPaint = this.backgroundPaint;
        // A fully transparent background color skips the block. Otherwise the block covers the
        // layout's full height and reaches bgPaddingPx past each side.
        if (alpha > 0) {
            bgPaint.setColor(this.backgroundColor);
            float width = this.bgPaddingPx;
            canvas.drawRect(-width, 0.0F, layout.getWidth() + width, layout.getHeight(), bgPaint);
        }
        if (Color.alpha(this.highlightColor) > 0) {
            bgPaint.setColor(this.highlightColor);
            float lineTop = layout.getLineTop(0);
            int lineCount = layout.getLineCount();
            for (int i = 0; i < lineCount; i++) {
                RectF rect = this.lineRect;
                rect.left = layout.getLineLeft(i) - this.bgPaddingPx;
                rect.right = layout.getLineRight(i) + this.bgPaddingPx;
                rect.top = lineTop;
                rect.bottom = layout.getLineBottom(i);
                float cornerRadius = this.cornerRadius;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
                lineTop = rect.bottom;
            }
        }
        int i2 = this.edgeType;
        TextPaint textPaint = this.textPaint;
        // Edge type 1 first draws the text as a thick stroke in the edge color. The plain fill
        // pass below then paints the text color over it, leaving an outline.
        if (i2 == 1) {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(this.outlineWidth);
            textPaint.setColor(this.edgeColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout.draw(canvas);
        } else if (this.edgeType == 2) {
            // Edge type 2 only sets a drop shadow; the final fill pass draws the text and its
            // shadow together.
            textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.edgeColor);
        } else if (this.edgeType == 3 || this.edgeType == 4) {
            // Raised (3) or depressed (4) edge: light and dark shadows on opposite sides
            int i3 = this.edgeType == 3 ? -1 : this.edgeColor;
            int i4 = this.edgeType == 3 ? this.edgeColor : -1;
            // Shadows are offset by half the radius, first up-left and then down-right. An int
            // color of -1 is opaque white, so raised text gets white above and the edge color
            // below, and depressed text gets the reverse. The second shadow is painted by the
            // final pass.
            float f = this.shadowRadius / 2.0F;
            textPaint.setColor(this.textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(this.shadowRadius, -f, -f, i3);
            layout.draw(canvas);
            textPaint.setShadowLayer(this.shadowRadius, f, f, i4);
        }
        textPaint.setColor(this.textColor);
        textPaint.setStyle(Paint.Style.FILL);
        layout.draw(canvas);
        // Clears the shadow so it does not carry into the next draw through this shared paint.
        textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        canvas.restoreToCount(save);
    }
}
