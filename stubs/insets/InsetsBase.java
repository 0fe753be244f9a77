package insets;

/** Stand-in for androidx core's WindowInsetsCompat.BuilderImpl20: the system window insets being built. */
public class InsetsBase {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
