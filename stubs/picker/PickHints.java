package picker;

/** Stand-in for the Cast SDK's ImageHints: the kind of image wanted (0 for the first, others for a second one). */
public final class PickHints {
    public final int type;

    public PickHints(int type) {
        this.type = type;
    }
}
