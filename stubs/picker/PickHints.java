package picker;

/** Stand-in for the Cast SDK's ImageHints (also j6.ImageSize): the kind of image wanted and the size it is shown at. */
public final class PickHints {
    public final int type;
    public final int width;
    public final int height;

    public PickHints(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }
}
