/*
 * An immutable watermark spec; alpha is a fraction from 0 to 1, since the view multiplies it by
 * 255 (0.5 gives 127).
 */
package watermark;

/** One text watermark drawn over the video, with its colour, text size in sp and opacity. */
public final class Watermark {

    public final String text;
    public final int color;
    public final float size;
    public final float alpha;

    public Watermark(String text, int color, float size, float alpha) {
        this.text = text;
        this.color = color;
        this.size = size;
        this.alpha = alpha;
    }
}
