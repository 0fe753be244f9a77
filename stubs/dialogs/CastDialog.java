package dialogs;

/** Stand-in for the Cast UI's renamed route dialog: refresh re-reads its routes. */
public class CastDialog {
    public static final int FLAGS = 0;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
