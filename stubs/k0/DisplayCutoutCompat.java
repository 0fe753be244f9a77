package k0;

/** Stand-in for androidx DisplayCutoutCompat: the platform cutout (a). */
public final class DisplayCutoutCompat {
    public final Object a;

    public DisplayCutoutCompat(Object cutout) {
        this.a = cutout;
    }
}
