/*
 * Keeps an array of watermarks, which setWms replaces whole, and draws them on each pass with one
 * reused Paint.
 */
package watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** Draws the current watermarks over the video, one line each, from the top left. */
public class WatermarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Watermark[] watermarks = new Watermark[0];

    public WatermarkView(Context context) {
        super(context);
    }

    public void setWms(Watermark[] watermarks) {
        // null becomes an empty array so onDraw can loop without a check, and invalidate schedules
        // the redraw.
        this.watermarks = watermarks == null ? new Watermark[0] : watermarks;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().scaledDensity;
        float y = 0;
        for (Watermark watermark : watermarks) {
            paint.setColor(watermark.color);
            // setAlpha must come after setColor, because setColor also sets alpha from the
            // colour's own alpha bits.
            paint.setAlpha((int) (watermark.alpha * 255));
            paint.setTextSize(watermark.size * density);
            // Each baseline is the sum of the text sizes so far: 12sp and 14sp at a scaled density
            // of 2 give baselines at 24 and 52 pixels.
            y += paint.getTextSize();
            canvas.drawText(watermark.text, 0, y, paint);
        }
    }
}
