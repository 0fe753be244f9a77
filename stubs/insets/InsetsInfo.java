package insets;

/** Stand-in for androidx core's WindowInsetsCompat.Impl: whether the insets were consumed. */
public class InsetsInfo {
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
