package androidx.appcompat.widget;

/** Stand-in for appcompat's renamed ActionMenuPresenter: e() tells whether the overflow menu is showing. */
public class n_2 {
    public boolean overflowShowing;

    public boolean e() {
        return overflowShowing;
    }
}
