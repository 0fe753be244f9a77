package app.layout;

/** Stand-in for media-compat's AudioAttributesImplBase: the four values that its builder gives it. */
public final class RectValue implements Rect {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public RectValue(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
