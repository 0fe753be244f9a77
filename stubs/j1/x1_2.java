package j1;

/** Stand-in for media3's VideoSize: a = width, b = height, d = pixel width-height ratio. */
public final class x1_2 {
    public final int a;
    public final int b;
    public final float d;

    public x1_2(int width, int height, float pixelRatio) {
        this.a = width;
        this.b = height;
        this.d = pixelRatio;
    }
}
